/*
 * Takes the first item of a fetched media list, applies the given title when it is non-empty, and
 * prepends the item to the stored favourites. The item must have a positive id and a non-empty
 * url, and PlaybackStore must report neither as already recorded. The saved list is capped at 80
 * entries under a fixed key.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.List;

public final class HistoryUpdateCallback implements ApiParser.MediaListCallback {
    public final String title;

    public HistoryUpdateCallback(String title) {
        this.title = title;
    }

    @Override
    public final void onMediaList(List<HistoryItem> list, String extra) {
        if (list != null && !list.isEmpty()) {
            HistoryItem item = list.get(0);
            String customTitle = this.title;
            if (item != null && !TextUtils.isEmpty(customTitle)) {
                item.title = customTitle;
            }
            if (item != null && item.id > 0 && !TextUtils.isEmpty(item.url) && !PlaybackStore.isFavorite(item.id) && !PlaybackStore.isFavoriteUrl(item.url)) {
                // Prepend the item and keep at most 80 entries.
                List<HistoryItem> history = PlaybackStore.getFavorites();
                ((ArrayList) history).add(0, item);
                if (history.size() > 80) {
                    // With 81 entries after the insert, the first 80 are kept and the last one is
                    // dropped.
                    history = new ArrayList<>(history.subList(0, 80));
                }
                String key = SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422);
                PlaybackStore.putList(key, history);
            }
        }
    }
}
