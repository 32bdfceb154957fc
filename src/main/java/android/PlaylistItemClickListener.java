/*
 * Handles a tap in the episode picker by closing the dialog and mapping the tapped row to an
 * episode index. If that episode is not already playing, it tells the player controller to switch
 * to it. The dialog's listener must be an EpisodeSelection, whose offset shifts picker positions
 * into the full episode list.
 */
package android;

import android.view.View;

public final class PlaylistItemClickListener implements ItemBinder.OnItemClickListener {

    public final EpisodePickerDialog dialog;

    public PlaylistItemClickListener(EpisodePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(ItemBinder binder, View view, int position) {
        AppUtils.disableClickTemporarily(view);
        dialog.dismiss();
        EpisodePickerDialog.PickerListener listener = dialog.listener;
        if (listener != null) {
            EpisodeSelection selection = (EpisodeSelection) listener;
            // Picker rows show a window of the episode list that starts at offset, so offset 30
            // and position 2 select episode 32.
            int index = selection.offset + position;
            if (position >= 0 && position < selection.pickerItems.size() && index < selection.episodeList.size()) {
                // Tapping the episode already playing only closes the dialog. Otherwise queued
                // items are dropped, the index is set and playback restarts with a reload.
                if (index != selection.controller.vodInfo.playIndex) {
                    selection.controller.triedFlags.clear();
                    PlayerController controller2 = selection.controller;
                    controller2.vodInfo.playIndex = index;
                    controller2.keepPosition = true;
                    controller2.loadCurrentEpisode(false);
                }
            }
        }
    }
}
