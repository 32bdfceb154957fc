/*
 * Runs a started Android service that mirrors an in-app player in a media session and a foreground
 * media notification, and routes system and notification controls back to that player. A caller
 * registers its PlayerController through startPlayback, which either hands an Intent straight to the
 * running service or starts it in the foreground. handleIntent is the single entry point: it
 * answers control actions by calling the controller, and on the start action it takes wake and
 * Wi-Fi locks, stores the track snapshot, refreshes the session and reposts the notification. The
 * static instance and the weak controller reference are shared by the static helpers, the session
 * callback and the notification buttons. stopPlayback undoes the locks, artwork load, session and
 * foreground state.
 */
package com.beldero.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.MediaNotificationTarget;
import android.PlayerController;
import android.PosterLoader;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.PlaybackStore;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.beldero.R;
import com.bumptech.glide.RequestBuilder;
import com.beldero.shark.SharkSecrets;

import java.lang.ref.WeakReference;

public class MusicPlaybackService extends Service {

    /**
     * One id is reused for every startForeground call, so each refresh replaces the same
     * notification instead of stacking new ones.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Set in onCreate and cleared in onDestroy; while it is non-null the static helpers call the
     * live service directly instead of sending an Intent.
     */
    public static MusicPlaybackService instance;
    /**
     * A weak reference, so the service never keeps a controller alive; every command looks the
     * controller up again and does nothing once it is gone or unregistered.
     */
    public static WeakReference<PlayerController> activePlayerRef;

    public MediaSessionCompat mediaSession;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * Built in onCreate from the package's launch intent; it stays null when there is none, and
     * the notification and session then have no tap target.
     */
    public PendingIntent contentIntent;
    public MediaNotificationTarget artworkTarget;
    /**
     * Cleared whenever the media URL changes; the metadata and the large icon use it only while it
     * is non-null.
     */
    public Bitmap artwork;

    /**
     * Holds a default until the first start action overwrites it with the title extra, which may
     * be null if the extra is absent.
     */
    public String title = SharkSecrets.decodeInts(new int[]{28392, 55216, 7227, 19368}, 1841535042);
    public String artist = "";
    /**
     * Starts as an empty string and is never set to null, because handleIntent maps a null extra
     * to an empty string; comparing against it decides whether artwork must be reloaded.
     */
    public String mediaUrl = "";
    /**
     * position, duration and playing are a snapshot of the last start action; they are not
     * advanced here and only feed the session state and notification.
     */
    public long position;
    public long duration;
    public boolean playing;

    public static void startPlayback(Context context, PlayerController playerController,
                                     String title, String artistName, String media, long currentPosition,
                                     long durationMs, boolean isPlaying) {
        // Nothing is started without a context, below API 26, or when PlaybackStore.isMediaSessionDisabled(context) holds
        boolean shouldSkip = context == null || Build.VERSION.SDK_INT < 26 || PlaybackStore.isMediaSessionDisabled(context);
        if (shouldSkip) return;

        // The controller is registered before the Intent is delivered, so handleIntent and later
        // controls already find it.
        activePlayerRef = new WeakReference<>(playerController);
        // The action set here uses the same values that the last check in handleIntent accepts, so
        // this Intent takes the full start path with locks, metadata and the foreground
        // notification.
        Intent intent = new Intent(context, MusicPlaybackService.class)
                .setAction(SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13458, 65147, 46716, 12532, 62543, 48490}, 1841535042))
                .putExtra(SharkSecrets.decodeInts(new int[]{28389, 55231, 7227, 19378, 35364}, 1841535042), title)
                .putExtra(SharkSecrets.decodeInts(new int[]{28386, 55203, 7213, 19370, 35368, 55887, 9377, 27679}, 1841535042), artistName)
                .putExtra(SharkSecrets.decodeInts(new int[]{28400, 55204, 7227, 19369, 35374, 55881, 9382}, 1841535042), media)
                .putExtra(SharkSecrets.decodeInts(new int[]{28385, 55225, 7228, 19383, 35381, 55890, 9378, 27668}, 1841535042), currentPosition)
                .putExtra(SharkSecrets.decodeInts(new int[]{28405, 55203, 7229, 19391, 35381, 55890, 9378, 27668}, 1841535042), durationMs)
                .putExtra(SharkSecrets.decodeInts(new int[]{28385, 55226, 7214, 19367, 35368, 55893, 9386}, 1841535042), isPlaying);
        // When the service already runs, the Intent is handled synchronously on the caller's
        // thread and no new start command is queued.
        if (instance != null) {
            instance.handleIntent(intent);
        } else if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Lets a player stop the service only if it is the registered one or no live controller
     * remains; a null playerController always stops. Example: with A registered,
     * stopForPlayer(ctx, B) returns at once and leaves A's notification alone.
     */
    public static void stopForPlayer(Context context, PlayerController playerController) {
        PlayerController active = activePlayerRef == null ? null : activePlayerRef.get();
        if (playerController != null && active != null && active != playerController) {
            return;
        }
        // The registration is dropped before stopping, so commands that arrive during teardown
        // find no controller.
        activePlayerRef = null;
        if (instance != null) {
            instance.stopPlayback();
        } else if (context != null) {
            context.stopService(new Intent(context, MusicPlaybackService.class));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Published first so the static helpers can reach the service even while it is still being
        // set up.
        instance = this;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel id is the same value buildNotification passes to its builder on API 26
            // and later; low importance keeps the updates silent.
            NotificationChannel channel = new NotificationChannel(
                    SharkSecrets.decodeInts(new int[]{28412, 55203, 7228, 19383, 35362, 55908, 9405, 27670, 42669, 49618, 1946, 19805, 64511, 47367}, 1841535042),
                    SharkSecrets.decodeInts(new int[]{63842, 39302, 30946, 12000}, 1841535042),
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(SharkSecrets.decodeInts(new int[]{63842, 39302, 18497, 6190, 61164, 48901, 18282, 15948}, 1841535042));
            NotificationManager notificationManager = (NotificationManager) getSystemService(SharkSecrets.decodeInts(new int[]{28415, 55225, 7227, 19383, 35367, 55890, 9390, 27675, 42680, 49602, 1943, 19794}, 1841535042));
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        mediaSession = new MediaSessionCompat(this, SharkSecrets.decodeInts(new int[]{28392, 55216, 7227, 19368, 35340, 55886, 9406, 27667, 42671}, 1841535042));
        // These flags let the session receive media buttons and transport controls so the callback
        // below is invoked.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Each callback mirrors one action branch of handleIntent: it finds the live controller,
        // acts on its videoView if that is present, then calls updateMediaNotification(); without a controller it does
        // nothing.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                PlayerController controller = getActivePlayer();
                if (controller != null && controller.videoView != null) {
                    controller.videoView.start();
                    controller.updateMediaNotification();
                }
            }

            @Override
            public void onPause() {
                PlayerController controller = getActivePlayer();
                if (controller != null && controller.videoView != null) {
                    controller.videoView.pause();
                    controller.updateMediaNotification();
                }
            }

            @Override
            public void onStop() {
                PlayerController controller = getActivePlayer();
                if (controller != null) {
                    if (controller.videoView != null) {
                        controller.videoView.pause();
                    }
                    stopForPlayer(controller.getContext(), controller);
                }
                stopPlayback();
            }

            @Override
            public void onSkipToPrevious() {
                PlayerController controller = getActivePlayer();
                if (controller != null) {
                    controller.playPreviousEpisode();
                }
            }

            @Override
            public void onSkipToNext() {
                PlayerController controller = getActivePlayer();
                if (controller != null) {
                    controller.playNextEpisode();
                }
            }

            @Override
            public void onSeekTo(long pos) {
                PlayerController controller = getActivePlayer();
                if (controller != null && controller.videoView != null) {
                    controller.videoView.seekTo(pos);
                    controller.updateMediaNotification();
                }
            }
        }, new Handler(Looper.getMainLooper()));

        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            // FLAG_IMMUTABLE is only added from API 23 on; FLAG_UPDATE_CURRENT refreshes an
            // existing PendingIntent instead of making a second one.
            int flags = Build.VERSION.SDK_INT >= 23
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            contentIntent = PendingIntent.getActivity(this, 0, launchIntent, flags);
            // Tapping the system media controls then opens the app through the same PendingIntent
            // as the notification.
            mediaSession.setSessionActivity(contentIntent);
        }
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; all communication goes through Intents or
        // the static helpers.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent is ignored; with START_NOT_STICKY the system does not restart the service
        // with a null Intent after killing it.
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Releasing the locks and session here keeps them from outliving the service even when it
        // is destroyed without a stop action.
        stopPlayback();
        instance = null;
        super.onDestroy();
    }

    /**
     * Actions are checked in a fixed order and each control branch returns early; only the start
     * action continues to the lock, metadata and notification code, and any other action returns
     * unchanged.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // This stop action is also the notification's delete intent, so swiping the notification
        // away pauses the player and tears the service down the same way as onStop.
        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13460, 65151, 46711, 12517}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null) {
                if (controller.videoView != null) {
                    controller.videoView.pause();
                }
                stopForPlayer(controller.getContext(), controller);
            }
            stopPlayback();
            return;
        }

        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65127, 46713, 12524}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null && controller.videoView != null) {
                controller.videoView.start();
                controller.updateMediaNotification();
            }
            return;
        }

        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65130, 46701, 12518, 62558}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null && controller.videoView != null) {
                controller.videoView.pause();
                controller.updateMediaNotification();
            }
            return;
        }

        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65145, 46717, 12515, 62546, 48480, 27383, 10586}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null) {
                controller.playPreviousEpisode();
            }
            return;
        }

        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13449, 65134, 46688, 12513}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null) {
                controller.playNextEpisode();
            }
            return;
        }

        if (SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13460, 65134, 46717, 12542}, 1841535042).equals(action)) {
            PlayerController controller = getActivePlayer();
            if (controller != null) {
                // The seek position comes from a long extra that defaults to 0, so a seek Intent
                // without it jumps to the start.
                long seekPos = intent.getLongExtra(SharkSecrets.decodeInts(new int[]{28386, 55219, 7210, 19381}, 1841535042), 0L);
                if (controller.videoView != null) {
                    controller.videoView.seekTo(seekPos);
                    controller.updateMediaNotification();
                }
            }
            return;
        }

        // Unknown actions stop here, before any lock is taken or the foreground notification is
        // posted.
        if (!SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13458, 65147, 46716, 12532, 62543, 48490}, 1841535042).equals(action)) {
            return;
        }

        try {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(SharkSecrets.decodeInts(new int[]{28385, 55225, 7224, 19387, 35379}, 1841535042));
                if (powerManager != null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, SharkSecrets.decodeInts(new int[]{28392, 55216, 7227, 19368, 35451, 55926, 9400, 27657, 42661, 49608, 1960, 19792, 64509, 47381, 27596, 13478, 65096, 46675}, 1841535042));
                    // Non-reference-counted, so one release frees the lock however many start
                    // actions arrived; the isHeld check below also avoids acquiring twice.
                    wakeLock.setReferenceCounted(false);
                }
            }
            if (wakeLock != null && !wakeLock.isHeld()) {
                // Acquired without a timeout; it is held until stopPlayback releases it.
                wakeLock.acquire();
                SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64509, 47367, 27595, 13543, 65095, 46679, 12502, 62576, 48399, 27331, 10602, 65322, 17666, 36487, 49445, 8388, 25919}, 1841535042);
            }
        } catch (Throwable th) {
            SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64509, 47367, 27595, 13543, 65095, 46679, 12502, 62576, 48399, 27331, 10602, 65322, 17666, 36487, 49445, 8388, 25979, 43623, 55989, 6391, 20360, 38629, 57334, 4456, 54165}, 1841535042);
            th.getMessage();
        }

        try {
            if (wifiLock == null) {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(SharkSecrets.decodeInts(new int[]{28390, 55231, 7209, 19383}, 1841535042));
                if (wifiManager != null) {
                    // Uses the same tag as the wake lock and the same non-counted release rule,
                    // checked with isHeld before acquiring.
                    wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, SharkSecrets.decodeInts(new int[]{28392, 55216, 7227, 19368, 35451, 55926, 9400, 27657, 42661, 49608, 1960, 19792, 64509, 47381, 27596, 13478, 65096, 46675}, 1841535042));
                    wifiLock.setReferenceCounted(false);
                }
            }
            if (wifiLock != null && !wifiLock.isHeld()) {
                wifiLock.acquire();
                SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64501, 47370, 27591, 13543, 65095, 46679, 12502, 62576, 48399, 27331, 10602, 65322, 17666, 36487, 49445, 8388, 25919}, 1841535042);
            }
        } catch (Throwable th) {
            SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64501, 47370, 27591, 13543, 65095, 46679, 12502, 62576, 48399, 27331, 10602, 65322, 17666, 36487, 49445, 8388, 25979, 43623, 55989, 6391, 20360, 38629, 57334, 4456, 54165}, 1841535042);
            th.getMessage();
        }

        // Title, artist, URL, position, duration and the playing flag are all replaced from the
        // extras on every start action; missing numbers become 0 and a missing flag becomes false.
        title = intent.getStringExtra(SharkSecrets.decodeInts(new int[]{28389, 55231, 7227, 19378, 35364}, 1841535042));
        artist = intent.getStringExtra(SharkSecrets.decodeInts(new int[]{28386, 55203, 7213, 19370, 35368, 55887, 9377, 27679}, 1841535042));
        // Read with the same key startPlayback uses for its media argument.
        String imageUrl = intent.getStringExtra(SharkSecrets.decodeInts(new int[]{28400, 55204, 7227, 19369, 35374, 55881, 9382}, 1841535042));
        position = intent.getLongExtra(SharkSecrets.decodeInts(new int[]{28385, 55225, 7228, 19383, 35381, 55890, 9378, 27668}, 1841535042), 0L);
        duration = intent.getLongExtra(SharkSecrets.decodeInts(new int[]{28405, 55203, 7229, 19391, 35381, 55890, 9378, 27668}, 1841535042), 0L);
        playing = intent.getBooleanExtra(SharkSecrets.decodeInts(new int[]{28385, 55226, 7214, 19367, 35368, 55893, 9386}, 1841535042), false);

        // Artwork is reloaded only when the URL changes. Example: a first start with a null URL
        // compares "" with null, sets mediaUrl to "", clears artwork and skips loading; a later
        // start with the same non-empty URL keeps the current artwork untouched.
        if (!TextUtils.equals(mediaUrl, imageUrl)) {
            mediaUrl = imageUrl == null ? "" : imageUrl;
            artwork = null;
            if (!TextUtils.isEmpty(mediaUrl)) {
                // clear is called on the previous artworkTarget before a new target replaces it, so only
                // the newest target stays attached.
                if (artworkTarget != null) {
                    Glide.with(this).clear(artworkTarget);
                }
                artworkTarget = new MediaNotificationTarget(this);
                // The request built here is sized 256 by 256 and then loaded into the new target.
                RequestBuilder<Bitmap> builder = Glide.with(this)
                        .asBitmap()
                        .load(PosterLoader.parseSourceUrl(mediaUrl))
                        .override(256, 256);
                builder.into(artworkTarget);
            }
        }

        // The session is refreshed before the notification so the MediaStyle token and the
        // metadata describe the same track.
        updateMediaSession();
        // Called on every start action; after startForegroundService the service must reach
        // startForeground in time, and repeat calls just replace the notification with
        // NOTIFICATION_ID.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    public final void stopPlayback() {
        // Cleared first so anything read during teardown reports a paused state.
        playing = false;
        try {
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
                SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64501, 47370, 27591, 13543, 65095, 46679, 12502, 62576, 48399, 27344, 10604, 65335, 17682, 36495, 49444, 8388, 25919}, 1841535042);
            }
        } catch (Throwable th) {
            SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64501, 47370, 27591, 13543, 65095, 46679, 12502, 62576, 48399, 27344, 10604, 65335, 17682, 36495, 49444, 8388, 25979, 43623, 55989, 6391, 20360, 38629, 57334, 4456, 54165}, 1841535042);
            th.getMessage();
        } finally {
            // Nulled in finally even if release throws, so the next start action creates fresh
            // locks.
            wifiLock = null;
        }

        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64509, 47367, 27595, 13543, 65095, 46679, 12502, 62576, 48399, 27344, 10604, 65335, 17682, 36495, 49444, 8388, 25919}, 1841535042);
            }
        } catch (Throwable th) {
            SharkSecrets.decodeInts(new int[]{28404, 55221, 7207, 19377, 35436, 55894, 9400, 27657, 42661, 49608, 2008, 19787, 64509, 47367, 27595, 13543, 65095, 46679, 12502, 62576, 48399, 27344, 10604, 65335, 17682, 36495, 49444, 8388, 25979, 43623, 55989, 6391, 20360, 38629, 57334, 4456, 54165}, 1841535042);
            th.getMessage();
        } finally {
            wakeLock = null;
        }

        // artworkTarget is handed to clear but not nulled here.
        if (artworkTarget != null) {
            Glide.with(this).clear(artworkTarget);
        }

        if (mediaSession != null) {
            // After release the session is gone for good; updateMediaSession then returns early,
            // and buildNotification needs a live session because it reads its token.
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }

        // Removes the notification together with the foreground state, then asks the system to
        // stop the service, which leads to onDestroy.
        stopForeground(true);
        stopSelf();
    }

    public final void updateMediaSession() {
        // Does nothing once stopPlayback has released the session.
        if (mediaSession == null) return;
        // Title and artist are each stored under two metadata keys so readers of either key get
        // the same text.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65295, 17726, 36538, 49435, 8420}, 1841535042), title)
                .putString(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65311, 17726, 36541, 49415, 8429, 25882, 43608, 55947, 6346, 20397, 38612, 57310, 4375}, 1841535042), title)
                .putString(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65311, 17726, 36541, 49415, 8429, 25882, 43608, 55947, 6349, 20401, 38594, 57286, 4379, 54241, 38152, 23298}, 1841535042), artist)
                .putString(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65306, 17723, 36524, 49410, 8428}, 1841535042), artist);
        // Duration is only written when positive, so an unknown duration of 0 leaves that key
        // unset.
        if (duration > 0) {
            builder.putLong(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65311, 17698, 36540, 49430, 8437, 25874, 43598, 55962}, 1841535042), duration);
        }
        // The URL is added as metadata only when non-empty, and the bitmap only after artwork has
        // been loaded.
        if (!TextUtils.isEmpty(mediaUrl)) {
            builder.putString(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65306, 17723, 36524, 49410, 8428, 25860, 43584, 55942, 6346, 20411, 38613, 57280, 4379}, 1841535042), mediaUrl);
        }
        if (artwork != null) {
            builder.putBitmap(SharkSecrets.decodeInts(new int[]{28400, 55224, 7211, 19372, 35374, 55890, 9385, 27732, 42657, 49614, 1948, 19797, 64509, 47426, 27587, 13474, 65119, 46681, 12497, 62586, 48475, 27331, 10535, 65306, 17723, 36524, 49410, 8428, 25860, 43584, 55942, 6346}, 1841535042), artwork);
        }
        mediaSession.setMetadata(builder.build());

        // Speed is 1 while playing and 0 when paused, so the session's extrapolated position
        // advances only during playback from the stored position.
        int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, position, playing ? 1f : 0f)
                .build());
        // Reactivated on every update so media buttons keep routing here.
        mediaSession.setActive(true);
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Uses the channel created in onCreate; below API 26 no channel exists and the plain
            // builder is used.
            builder = new NotificationCompat.Builder(this, SharkSecrets.decodeInts(new int[]{28412, 55203, 7228, 19383, 35362, 55908, 9405, 27670, 42669, 49618, 1946, 19805, 64511, 47367}, 1841535042));
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setSmallIcon(R.drawable.play_notification_small)
                .setContentTitle(title)
                .setContentText(artist)
                .setContentIntent(contentIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing)
                .setDeleteIntent(actionIntent(SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13460, 65151, 46711, 12517}, 1841535042)))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(1, 2, 3));

        if (artwork != null) {
            builder.setLargeIcon(artwork);
        }

        builder.addAction(new NotificationCompat.Action(R.drawable.play_notification_close,
                "", actionIntent(SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65127, 46713, 12534, 62558, 48487, 27373, 10565, 65311, 17714, 36540}, 1841535042))));
        builder.addAction(new NotificationCompat.Action(R.drawable.play_ic_previous,
                SharkSecrets.decodeInts(new int[]{8347, 39382, 34265}, 1841535042), actionIntent(SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65145, 46717, 12515, 62546, 48480, 27383, 10586}, 1841535042))));
        // While playing the button shows pause and sends the action handled by the pause branch;
        // while paused it shows play and sends the action handled by the play branch.
        builder.addAction(new NotificationCompat.Action(playing ? R.drawable.play_ic_pause : R.drawable.play_ic_play,
                playing ? SharkSecrets.decodeInts(new int[]{2067, 34698}, 1841535042) : SharkSecrets.decodeInts(new int[]{2620, 45800}, 1841535042),
                actionIntent(playing
                        ? SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65130, 46701, 12518, 62558}, 1841535042)
                        : SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13463, 65127, 46713, 12524}, 1841535042))));
        builder.addAction(new NotificationCompat.Action(R.drawable.play_ic_next,
                SharkSecrets.decodeInts(new int[]{8346, 39382, 34265}, 1841535042), actionIntent(SharkSecrets.decodeInts(new int[]{28402, 55225, 7202, 19440, 35384, 55901, 9401, 27660, 42722, 49606, 1933, 19791, 64501, 47375, 27520, 13449, 65134, 46688, 12513}, 1841535042))));

        return builder.build();
    }

    /**
     * Every button sends its action back to this service, which handles it in onStartCommand
     * through handleIntent.
     */
    public final PendingIntent actionIntent(String action) {
        Intent intent = new Intent(this, MusicPlaybackService.class).setAction(action);
        int flags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Using the action's hash as the request code gives each button its own PendingIntent,
        // while FLAG_UPDATE_CURRENT reuses and refreshes the one for a repeated action.
        return PendingIntent.getService(this, action.hashCode(), intent, flags);
    }

    public final PlayerController getActivePlayer() {
        // Returns null when nothing is registered or the controller has been collected, which
        // every caller treats as "do nothing".
        return activePlayerRef == null ? null : activePlayerRef.get();
    }
}
