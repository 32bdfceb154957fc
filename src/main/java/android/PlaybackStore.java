/*
 * The local history and favourites lists, kept in Hawk (the obfuscated screens name it x; other
 * files call it DanmakuUtils or PlaybackStore). Each list is a List of HistoryItem, most recent
 * first, stored under the keys that SharkDetailActivity saves them with. It also keeps the player's
 * saved positions (get/putLong/putInt under a key the player builds) and the files of loaded
 * subtitles (putString).
 */
package android;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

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

    /** The stored history entry of a video id (x.cr), or null when it has none. */
    public static HistoryItem findHistory(long id) {
        for (HistoryItem item : getHistory()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** Whether the favourites hold the video id (x.tk). */
    public static boolean isFavorite(long id) {
        for (HistoryItem item : getFavorites()) {
            if (item.id == id) {
                return true;
            }
        }
        return false;
    }

    /** Whether the favourites hold an entry with the server key url. */
    public static boolean isFavoriteUrl(String url) {
        for (HistoryItem item : getFavorites()) {
            if (url.equals(item.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the entry at the front of the history (x.mp): an older entry of the same id is
     * replaced, and the list keeps at most 80 entries.
     */
    public static void addHistory(HistoryItem item) {
        List<HistoryItem> list = getHistory();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).id == item.id) {
                list.remove(i);
            }
        }
        list.add(0, item);
        putList(historyKey(), list.size() > 80 ? new ArrayList<>(list.subList(0, 80)) : list);
    }

    /**
     * True when the media notification can't be shown (x.kj): the user turned the app's
     * notifications off.
     */
    public static boolean isMediaSessionDisabled(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** A saved value, null when the key holds none. */
    public static Object get(String key) {
        return Hawk.get(key);
    }

    public static void putLong(String key, long value) {
        Hawk.put(key, value);
    }

    public static void putInt(String key, int value) {
        Hawk.put(key, value);
    }

    /** Remembers a text value, such as the file of a loaded subtitle, under the key. */
    public static void putString(String key, String value) {
        Hawk.put(key, value);
    }
}
