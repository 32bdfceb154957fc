package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldero.base.TestApp;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A poster served from a loopback server reaches the ImageView as its bitmap, not a placeholder. */
@RunWith(RobolectricTestRunner.class)
public class PosterLoaderTest {
    @Test
    public void servedPngIsShownInTheView() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", out);
        HttpServer server = TestApp.serve(out.toByteArray());
        try {
            ImageView view = new ImageView(TestApp.attach());
            view.setLayoutParams(new ViewGroup.LayoutParams(30, 40));
            PosterLoader.loadPoster("http://127.0.0.1:" + server.getAddress().getPort() + "/poster.png", view, 4, "T");
            TestApp.idleUntil(() -> !PosterLoader.placeholderCache.containsValue(view.getDrawable()), 10000, 0);
            assertFalse(PosterLoader.placeholderCache.containsValue(view.getDrawable()));
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // Cropped to the view's size; both placeholders are 180x240.
            assertEquals(30, bitmap.getWidth());
            assertEquals(40, bitmap.getHeight());
        } finally {
            Glide.tearDown();
            server.stop(0);
        }
    }
}
