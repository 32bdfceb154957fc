/*
 * The local history and favourites lists, kept in Hawk (the obfuscated screens name it x; other
 * files call it DanmakuUtils or PlaybackStore). Each list is a List of HistoryItem, most recent
 * first, stored under the keys that SharkDetailActivity saves them with.
 */
package android;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStore {
    public static String historyKey() {
        return SharkSecrets.r(new int[]{10326, 37130, 23194, 3352, 52382, 40144, 25105, 10919, 57355, 34667, 16675, 3066, 48465}, -599628842);
    }

    public static String favoritesKey() {
        return SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422);
    }

    /** The stored history (x.ig), an empty list when none is stored or the list was cleared (""). */
    public static List<HistoryItem> getHistory() {
        return listOf(Hawk.get(historyKey()));
    }

    /** The stored favourites (x.yg), an empty list when none is stored or the list was cleared (""). */
    public static List<HistoryItem> getFavorites() {
        return listOf(Hawk.get(favoritesKey()));
    }

    /** The mine screen clears a list by storing "" under its key. */
    static List<HistoryItem> listOf(Object stored) {
        return stored instanceof List ? (List<HistoryItem>) stored : new ArrayList<HistoryItem>();
    }

    /** Saves a list under key (x.ic). */
    public static void putList(String key, List<HistoryItem> list) {
        Hawk.put(key, list);
    }
}
