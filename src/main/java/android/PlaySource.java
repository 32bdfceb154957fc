/*
 * One play source of a MediaDetail: its name, its extra entries and its episodes in order.
 */
package android;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class PlaySource {
    public String name;
    public JSONArray extras;
    public final List<Episode> episodes = new ArrayList<>();
}
