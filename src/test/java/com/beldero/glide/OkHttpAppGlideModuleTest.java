package com.beldero.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpAppGlideModuleTest {
    private NanoHTTPD server;

    @After
    public void tearDown() {
        Glide.tearDown();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loopbackImageReachesTargetThroughOkHttpModule() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Map<String, String> headers = new ConcurrentHashMap<>();
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                headers.putAll(session.getHeaders());
                byte[] body = png.toByteArray();
                return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(body), body.length);
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);

        Bitmap[] loaded = new Bitmap[1];
        Glide.with(RuntimeEnvironment.getApplication()).asBitmap()
                .load("http://127.0.0.1:" + server.getListeningPort() + "/poster.png")
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        loaded[0] = resource;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        for (long end = System.currentTimeMillis() + 10000; loaded[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(loaded[0]);
        assertEquals(3, loaded[0].getWidth());
        // OkHttp asks for gzip on its own; Glide's HttpURLConnection fetcher does not.
        assertEquals("gzip", headers.get("accept-encoding"));
    }
}
