/*
 * One video entry as the lists, the local history/favourites store and the detail extras carry it
 * (the obfuscated callers name it h00): the numeric id the detail screen opens, the server's string
 * key, title, poster image, source line, the episode last watched and the play-source/episode
 * indexes. Fields stay null or 0 until a parser or a screen fills them.
 */
package android;

public final class HistoryItem {
    /** Video id (h00.qx); entries need a positive id. */
    public long id;
    /** The server's string key of the entry (required, with id, by the parsers and reports). */
    public String url;
    /** h00.qx_4 */
    public String title;
    /** Poster image (h00.du). */
    public String image;
    /** Source / subtitle line shown under the title (h00.fw). */
    public String source;
    /** Name of the episode last watched (h00.ir). */
    public String episodeName;
    /** Index of the play source last used (h00.qx_5). */
    public int flagIndex;
    /** Index of the episode last played (h00.du_4). */
    public int episodeIndex;
    /** Short remark line shown with the focused item. */
    public String remark;
}
