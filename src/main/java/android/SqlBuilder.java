/*
 * String-building helpers: builderOf starts a buffer with a text, concat appends two texts to a
 * buffer and returns the whole buffer's text.
 */
package android;

public final class SqlBuilder {

    private SqlBuilder() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
