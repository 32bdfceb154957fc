/*
 * Parser for Advanced SubStation Alpha / SubStation Alpha subtitles (.ass, .ssa). The file must
 * open with the [Script Info] section. Style lines of the [V4+ Styles] / [V4 Styles] section become
 * UniqueId styles by name; each Dialogue line of [Events] becomes a cue (PlaybackState) whose fields
 * are read in the order of the section's Format line. Times (h:mm:ss.cc) are turned into
 * milliseconds, override blocks {...} are dropped and \N / \n line breaks become <br />. Cues are
 * keyed by start time like the SRT parser's, a clash moving the key up by one; lines that can't
 * be read are noted in the result's errors and skipped.
 */
package android;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public final class AssParser implements StreamParser {

    @Override
    public ParsedResult parse(String name, InputStream inputStream) throws IOException, ParsingException {
        ParsedResult result = new ParsedResult();
        HashMap<String, UniqueId> styles = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            while (line != null && line.trim().isEmpty()) {
                line = reader.readLine();
            }
            if (line == null || !line.trim().equalsIgnoreCase("[Script Info]")) {
                throw new ParsingException("The file does not start with [Script Info]: " + name);
            }
            String section = "";
            String[] format = null;
            int lineNum = 1;
            while ((line = reader.readLine()) != null) {
                lineNum++;
                line = line.trim();
                if (line.startsWith("[")) {
                    section = line.toLowerCase(Locale.ROOT);
                    format = null;
                    continue;
                }
                int colon = line.indexOf(':');
                if (colon < 0 || line.startsWith(";")) continue;
                String kind = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (kind.equalsIgnoreCase("Format")) {
                    format = value.split(",");
                    for (int i = 0; i < format.length; i++) {
                        format[i] = format[i].trim().toLowerCase(Locale.ROOT);
                    }
                } else if (kind.equalsIgnoreCase("Style") && section.contains("styles")) {
                    String styleName = value.split(",", 2)[0].trim();
                    styles.put(styleName, new UniqueId(styleName));
                } else if (kind.equalsIgnoreCase("Dialogue") && section.equals("[events]")) {
                    if (format == null) {
                        result.errors += "Dialogue before Format at line " + lineNum + "\n";
                        continue;
                    }
                    String[] fields = value.split(",", format.length);
                    try {
                        PlaybackState cue = new PlaybackState();
                        for (int i = 0; i < fields.length; i++) {
                            String field = fields[i];
                            switch (format[i]) {
                                case "start":
                                    cue.startItem = new SubtitleTime(toMillis(field.trim()));
                                    break;
                                case "end":
                                    cue.endItem = new SubtitleTime(toMillis(field.trim()));
                                    break;
                                case "style":
                                    cue.mediaSource = styles.get(field.trim().replace("*", ""));
                                    break;
                                case "text":
                                    cue.title = field.replaceAll("\\{[^}]*\\}", "").replace("\\N", "<br />").replace("\\n", "<br />").replace("\\h", " ");
                                    break;
                                default:
                                    break;
                            }
                        }
                        int key = cue.startItem.timeMillis;
                        while (result.cues.containsKey(key)) {
                            key++;
                        }
                        result.cues.put(key, cue);
                    } catch (RuntimeException e) {
                        result.errors += "Unreadable Dialogue at line " + lineNum + "\n";
                    }
                }
            }
        }
        return result;
    }

    /** "h:mm:ss.cc" to milliseconds, e.g. 0:01:02.50 gives 62500. */
    static int toMillis(String time) {
        String[] hms = time.split(":");
        String[] secs = hms[2].split("\\.");
        int millis = Integer.parseInt(hms[0]) * 3600000 + Integer.parseInt(hms[1]) * 60000 + Integer.parseInt(secs[0]) * 1000;
        if (secs.length > 1) {
            // centiseconds as written ("5" is 500 ms, "50" is 500 ms, "500" is 500 ms)
            millis += (int) Math.round(Double.parseDouble("0." + secs[1]) * 1000);
        }
        return millis;
    }
}
