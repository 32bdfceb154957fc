/*
 * One video's detail record as ApiParser.parseDetail fills it: ids, texts, cover and the play
 * sources with their episodes.
 */
package android;

import java.util.ArrayList;
import java.util.List;

public final class MediaDetail {
    public long duration;
    public String id;
    public String category;
    public String title;
    public String subtitle;
    public String artist;
    public String year;
    public String region;
    public String remarks;
    public String cover;
    public final List<PlaySource> sources = new ArrayList<>();
}
