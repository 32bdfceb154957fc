/*
 * Caches compiled regular expressions in one static map keyed by the pattern string, so repeated
 * calls reuse the same Pattern.
 */
package android;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PatternCache {

    /**
     * Both methods share this map, so the first call for a string decides its cached flags; compile
     * after compileCaseInsensitive on the same string compiles a case-sensitive pattern uncached.
     */
    public static final HashMap patterns = new HashMap();

    public static Pattern compileCaseInsensitive(String pattern) {
        Pattern regex = (Pattern) patterns.get(pattern);
        if (regex == null) {
            regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            patterns.put(pattern, regex);
        }
        return regex;
    }

    public static Pattern compile(String pattern) {
        Pattern regex = (Pattern) patterns.get(pattern);
        if (regex != null && regex.flags() != 0) {
            return Pattern.compile(pattern);
        }
        if (regex == null) {
            regex = Pattern.compile(pattern);
            patterns.put(pattern, regex);
        }
        return regex;
    }
}
