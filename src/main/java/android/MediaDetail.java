/*
 * One video's detail record as ApiParser.parseDetail fills it: ids, texts, cover and the play
 * sources with their episodes.
 */
package android;

import java.util.ArrayList;
import java.util.List;

public final class MediaDetail {
    /** The video id (the same key as HistoryItem.id). */
    public long id;
    /** The server's string key (the same key as HistoryItem.url). */
    public String url;
    public String category;
    public String title;
    public String subtitle;
    public String artist;
    public String year;
    public String region;
    public String remarks;
    public String cover;
    public String description;
    /** Small poster image; the detail screen fills it from its intent when the reply has none. */
    public String thumbnail;
    public final List<PlaySource> sources = new ArrayList<>();
}
