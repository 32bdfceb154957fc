/*
 * One loaded subtitle, as ResourceLoader.load hands it to the loader callback (SubtitleTask): the
 * address it came from, its file name, its text and the cues parsed from that text.
 */
package android;

public final class SubtitleRequest {
    public String url;
    public String fileName;
    public String content;
    public ParsedResult data;
}
