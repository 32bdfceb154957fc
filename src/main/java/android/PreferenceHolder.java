/*
 * Holds a cached string and an ordered map; save stores only cachedValue in Hawk under a fixed key
 * and leaves entries unsaved.
 */
package android;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.util.LinkedHashMap;

public final class PreferenceHolder {
    public String cachedValue;

    public LinkedHashMap<String, String> entries;

    public final void save() {
        Hawk.put(SharkSecrets.decodeInts(new int[]{18795, 61487, 15287, 27666, 44465, 64967, 826, 19340, 33084}, -854098828), this.cachedValue);
    }
}
