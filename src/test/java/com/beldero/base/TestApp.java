package com.beldero.base;

import static org.robolectric.Shadows.shadowOf;

import android.PlayerController;
import android.PlayerSelector;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /**
     * Idles the main looper until done holds or timeoutMs of real time pass, sleeping 20 ms a round
     * for the other threads; each round moves the clock on by stepMs, or with stepMs 0 runs only
     * what is due.
     */
    public static void idleUntil(BooleanSupplier done, long timeoutMs, long stepMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            if (stepMs == 0) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            }
            Thread.sleep(20);
        }
    }

    /**
     * A PlayerController added with commitNow to a FragmentActivity; given a video, the system engine
     * over Robolectric's media player is set to play that file, durationMs long.
     */
    public static PlayerController playScreen(File video, int durationMs) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerController player = new PlayerController();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        if (video != null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            PlayerSelector.applyRenderer(player.videoView, new JSONObject(), 0);
            player.videoView.setUrl(video.getPath());
        }
        return player;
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
