/*
 * Follows MyVideoView's play state for PlayerController: a video that starts preparing drops the
 * danmaku of the one before; once the stream plays, the load timers and the status line go, the
 * media notification may start and the danmaku resume (a deferred danmaku URL loads then, also
 * when playback comes back from buffering); pauses update the notification; the end of an episode
 * moves on to the next one; an error goes to the handler's failure message (100), which runs the
 * recovery ladder.
 */
package android;

import xyz.doikki.videoplayer.player.VideoView;

public final class PlayerStateListener implements VideoView.OnStateChangeListener {
    public final PlayerController player;

    public PlayerStateListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        DanmakuController danmaku = player.danmakuController;
        switch (playState) {
            case VideoView.STATE_PREPARING:
                if (danmaku != null) danmaku.onVideoStart();
                break;
            case VideoView.STATE_PLAYING:
                player.cancelTimers();
                player.hideStatus();
                player.pendingInit = false;
                player.updateMediaNotification();
                if (danmaku != null) danmaku.resumeDanmaku();
                break;
            case VideoView.STATE_BUFFERED:
                if (danmaku != null) danmaku.resumeDanmaku();
                break;
            case VideoView.STATE_PAUSED:
                player.updateMediaNotification();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                player.finished = true;
                player.playNextEpisode();
                break;
            case VideoView.STATE_ERROR:
                player.handler.sendEmptyMessage(100);
                break;
            default:
                break;
        }
    }
}
