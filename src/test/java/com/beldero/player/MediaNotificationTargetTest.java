package com.beldero.player;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.MediaNotificationTarget;
import android.app.Notification;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A loaded artwork bitmap becomes the service's artwork and its notification's large icon. */
@RunWith(RobolectricTestRunner.class)
public class MediaNotificationTargetTest {

    @Test
    public void loadedBitmapBecomesTheNotificationArtwork() {
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).get();
        // onCreate's session tag is a hidden string (empty here), which MediaSessionCompat refuses;
        // the test gives the service a session of its own.
        service.mediaSession = new MediaSessionCompat(service, "test");
        service.playing = true;
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertNull(service.buildNotification().getLargeIcon());

        new MediaNotificationTarget(service).onResourceReady(bitmap, null);

        assertSame(bitmap, service.artwork);
        Notification notification = service.buildNotification();
        assertNotNull(notification.getLargeIcon());
    }
}
