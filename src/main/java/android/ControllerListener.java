/*
 * What the play screen's VodController asks of PlayerController (other files call it ne): play an
 * address directly, keep changed player settings with the title, whether the next load keeps the
 * current media player, episode steps and the episode picker.
 */
package android;

import com.beldero.player.controller.VodController;

import java.util.HashMap;
import java.util.List;

public final class ControllerListener implements VodController.ControllerListener {
    public final PlayerController player;

    public ControllerListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void onPlayUrl(String url, HashMap<String, String> headers) {
        player.playUrl(url, headers);
    }

    @Override
    public final void refreshOverlay() {
        if (player.vodInfo != null && player.playerConfig != null) {
            player.vodInfo.playerCfg = player.playerConfig.toString();
        }
    }

    @Override
    public final void setKeepPosition(boolean keep) {
        player.keepPosition = keep;
    }

    @Override
    public final void playNext() {
        player.playNextEpisode();
    }

    @Override
    public final void playPrevious() {
        player.playPreviousEpisode();
    }

    @Override
    public final void showEpisodes() {
        PlayConfig info = player.vodInfo;
        if (info == null || info.seriesMap == null) {
            return;
        }
        List<PlayConfig.Episode> episodes = info.seriesMap.get(info.playFlag);
        if (episodes == null || episodes.isEmpty()) {
            return;
        }
        new EpisodePickerDialog(player.requireActivity(), info.name, episodes, info.playIndex,
                new EpisodeSelection(player, episodes, episodes, 0)).show();
    }
}
