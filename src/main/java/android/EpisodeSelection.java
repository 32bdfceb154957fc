/*
 * What an episode picker was opened for: the player, the episodes of its current flag, and the
 * window of them the picker shows (pickerItems, starting at offset).
 */
package android;

import java.util.List;

public final class EpisodeSelection implements EpisodePickerDialog.PickerListener {
    public final PlayerController controller;
    public final List episodeList;
    public final List pickerItems;
    public final int offset;

    public EpisodeSelection(PlayerController controller, List episodeList, List pickerItems, int offset) {
        this.controller = controller;
        this.episodeList = episodeList;
        this.pickerItems = pickerItems;
        this.offset = offset;
    }
}
