/*
 * Tidies names for display: surrounding blanks go and runs of white space become one space.
 */
package android;

public final class TextFormatter {
    public static String cleanName(String name) {
        return name.trim().replaceAll("\\s+", " ");
    }
}
