package com.beldero.base;

import android.content.ContextWrapper;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * App.onCreate stops on a hidden string (README), so tests run on a plain Application; the screens
 * reach the app through App.instance, which this sets to an App over Robolectric's context, with
 * Hawk built as App builds it.
 */
public final class TestApp {
    public static App attach() {
        App app = new App();
        ReflectionHelpers.setField(ContextWrapper.class, app, "mBase", RuntimeEnvironment.getApplication());
        App.instance = app;
        Hawk.init(app).build();
        return app;
    }

    /** A started server on loopback that answers every request with reply; the caller stops it. */
    public static HttpServer serve(byte[] reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A 2-second WAV file of silence: 8 kHz, mono, 16-bit PCM. */
    public static byte[] wav() {
        int data = 2 * 8000 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }
}
