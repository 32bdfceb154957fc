/*
 * Resume positions for MyVideoView: saved in PlaybackStore under the MD5 of the player's
 * progressKey, read back through PlayerController.getResumePosition (which also honours the
 * title's fallback seconds).
 */
package android;

import xyz.doikki.videoplayer.player.ProgressManager;

public final class VodProgressManager extends ProgressManager {
    public final PlayerController player;

    public VodProgressManager(PlayerController player) {
        this.player = player;
    }

    @Override
    public void saveProgress(String url, long progress) {
        if (progress >= 0 && player.progressKey != null && player.progressKey.length() > 0) {
            PlaybackStore.putLong(Md5Utils.stringMd5(player.progressKey), progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (player.progressKey == null || player.progressKey.length() == 0) {
            return 0;
        }
        return player.getResumePosition(player.progressKey);
    }
}
