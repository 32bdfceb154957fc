/*
 * Takes a loaded bitmap as the artwork of a music playback service, refreshes the service's media
 * session and posts the notification again. onLoadCleared drops the artwork, as the bitmap may be
 * recycled.
 */
package android;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.beldero.player.MusicPlaybackService;
import com.beldero.shark.SharkSecrets;

public final class MediaNotificationTarget extends CustomTarget<Bitmap> {
    public final MusicPlaybackService service;

    public MediaNotificationTarget(MusicPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable icon) {
        service.artwork = null;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        service.artwork = resource;
        service.updateMediaSession();
        // Posting under id 1001 replaces the notification already shown with that id, so the new
        // artwork appears without adding a second entry.
        NotificationManager manager = (NotificationManager)
                service.getSystemService(SharkSecrets.decodeInts(new int[]{52532,29810,49136,59516,10732,31129,34661,53200,1395,25097,42076,61081}, 2142692129));
        if (manager != null) manager.notify(1001, service.buildNotification());
    }
}
