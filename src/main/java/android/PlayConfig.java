/*
 * The video being shown and how it is played (other files call it q70 and VodInfo). App keeps the
 * current one in sharedState; the detail and play screens fill it.
 */
package android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayConfig {
    /** The video id as text (the detail screen writes its long id). */
    public String id;
    public String name;
    public String type;
    public String des;
    public String sourceKey;
    /** Poster used as media-notification artwork. */
    public String pic;
    /** JSON text of the per-title player settings. */
    public String playerCfg;
    /** Name of the play source (flag) being played; a key of seriesMap. */
    public String playFlag;
    /** Index of the episode being played in seriesMap.get(playFlag). */
    public int playIndex;
    /** The play sources in order. */
    public ArrayList<SeriesFlag> seriesFlags;
    /** The episodes of each play source, keyed by flag name. */
    public LinkedHashMap<String, List<Episode>> seriesMap;

    /** One play source (q70.du). */
    public static class SeriesFlag {
        public String name;

        public SeriesFlag(String name) {
            this.name = name;
        }
    }

    /** One episode of a play source (q70.qx). */
    public static class Episode {
        public String name;
        public String url;

        public Episode(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
