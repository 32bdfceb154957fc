/*
 * Source flags whose addresses play directly, without the playlist check of playResolved, and the
 * pattern those flags are told by.
 */
package android;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class PlayFlags {
    public static Pattern pattern;
    public static final List<String> directFlags = new ArrayList<>();
}
