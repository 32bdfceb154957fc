package com.beldero.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.OkHttpStreamFetcher;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.beldero.base.TestApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

    /** Serves the given bytes with the given status on a loopback port and records the request headers. */
    private String serve(NanoHTTPD.Response.Status status, byte[] body, Map<String, String> headers) throws Exception {
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                headers.putAll(session.getHeaders());
                return newFixedLengthResponse(status, "image/png", new ByteArrayInputStream(body), body.length);
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return "http://127.0.0.1:" + server.getListeningPort() + "/poster.png";
    }

    /** Loads url as a Bitmap into a target and idles the main looper until the load ends; [bitmap, error]. */
    private Object[] load(String url) throws Exception {
        Object[] result = new Object[2];
        Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        result[1] = e;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        result[0] = resource;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        TestApp.idleUntil(() -> result[0] != null || result[1] != null, 10000, 0);
        return result;
    }

    @Test
    public void loopbackImageReachesTargetThroughOkHttpModule() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Map<String, String> headers = new ConcurrentHashMap<>();

        Bitmap loaded = (Bitmap) load(serve(NanoHTTPD.Response.Status.OK, png.toByteArray(), headers))[0];

        assertNotNull(loaded);
        assertEquals(3, loaded.getWidth());
        // OkHttp asks for gzip on its own; Glide's HttpURLConnection fetcher does not.
        assertEquals("gzip", headers.get("accept-encoding"));
    }

    @Test
    public void httpErrorStatusFailsTheLoadWithItsCode() throws Exception {
        Object[] result = load(serve(NanoHTTPD.Response.Status.NOT_FOUND, new byte[]{1, 2, 3}, new ConcurrentHashMap<>()));

        assertNull(result[0]);
        // Glide's own fetcher fails a 404 the same way, so the error must come from the module's.
        boolean found = false;
        for (Throwable cause : ((GlideException) result[1]).getRootCauses()) {
            found |= cause instanceof HttpException && ((HttpException) cause).getStatusCode() == 404
                    && cause.getStackTrace()[0].getClassName().equals(OkHttpStreamFetcher.class.getName());
        }
        assertTrue(found);
    }
}
