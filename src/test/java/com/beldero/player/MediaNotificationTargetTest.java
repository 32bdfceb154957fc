package com.beldero.player;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.MediaNotificationTarget;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A loaded artwork bitmap becomes the service's artwork, its session metadata and its notification icon. */
@RunWith(RobolectricTestRunner.class)
public class MediaNotificationTargetTest {

    @Test
    public void loadedBitmapReachesSessionAndNotification() {
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).get();
        // onCreate's session tag is a hidden string (empty here), which MediaSessionCompat refuses;
        // the test gives the service a session of its own.
        service.mediaSession = new MediaSessionCompat(service, "test");
        service.playing = true;
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        new MediaNotificationTarget(service).onResourceReady(bitmap, null);

        assertSame(bitmap, service.artwork);
        MediaMetadataCompat metadata = service.mediaSession.getController().getMetadata();
        Bundle bundle = metadata.getBundle();
        Bitmap stored = null;
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof Bitmap) {
                stored = (Bitmap) bundle.get(key);
            }
        }
        assertNotNull(stored);
        Notification notification = service.buildNotification();
        assertNotNull(notification.getLargeIcon());
    }
}
