/*
 * What a subtitle format parser (StreamParser) yields: the cues keyed by their start time in
 * milliseconds, and the text of the non-fatal problems met while parsing.
 */
package android;

import java.util.TreeMap;

public final class ParsedResult {
    public TreeMap<Integer, PlaybackState> cues = new TreeMap<>();
    public String errors = "";
}
