package android;

// Starts a StringBuilder with the given text.
public final class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
