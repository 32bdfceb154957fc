/*
 * Small static helpers for building strings and filling maps, plus a shared listener that passes
 * track-selection events on to other handlers. Each builder method appends to the buffer it is
 * given and then returns the whole buffer's text, not just the part it added.
 */
package android;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.beldero.shark.SharkSecrets;

import java.util.HashMap;

public final class StringHelper implements TrackSelector.InvalidationListener {

    /**
     * One shared listener instance; the class holds no state, so sharing it is enough.
     */
    public static final StringHelper INSTANCE = new StringHelper();

    @Override
    public void onTrackSelectionsInvalidated() {
        // DownloadHelper's invalidation listener does nothing.
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        // Hands the event to the interface's default handling.
        TrackSelector.InvalidationListener.super.onRendererCapabilitiesChanged(renderer);
    }

    /**
     * The formatted character is appended to the caller's buffer, so the buffer is changed as well
     * as read.
     */
    public static String appendFormatted(Formatter2 formatter2, char ch, StringBuffer stringBuffer) {
        stringBuffer.append(formatter2.format(ch));
        return stringBuffer.toString();
    }

    public static String concat(String str, long j) {
        return str + j;
    }

    public static String appendIntAndText(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendDecoded(int[] keys, int i, StringBuilder sb) {
        sb.append(SharkSecrets.r(keys, i));
        return sb.toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static StringBuilder newBuilder(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static Throwable noClassDefFound(ClassNotFoundException classNotFoundException) {
        return new NoClassDefFoundError().initCause(classNotFoundException);
    }

    /**
     * Each int is boxed into the map; if two keys are equal, the later put overwrites the earlier
     * value.
     */
    public static void putEntries(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
        hashMap.put(str3, i3);
        hashMap.put(str4, i4);
    }

    public static String self(int i) {
        // Maps 1, 2 and 3 to fixed names; any other value, including 0 or negatives, gives the
        // literal text "null", not a null reference.
        return i != 1 ? i != 2 ? i != 3 ? "null" : "DECODE_DATA" : "SWITCH_TO_SOURCE_SERVICE" : "INITIALIZE";
    }

    /**
     * Uses int arithmetic that wraps on overflow; for example "a" hashes to 97, so scaledHash("a",
     * 3, 31) = (3 + 97) * 31 = 3100.
     */
    public static int scaledHash(String str, int i, int i2) {
        return (i + str.hashCode()) * i2;
    }

}
