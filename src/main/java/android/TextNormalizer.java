/*
 * Normalizes a title or keyword before it goes into a lookup URL: compatibility forms are folded
 * (full-width letters and digits become ASCII), whitespace runs become one space, and the ends are
 * trimmed.
 */
package android;

import java.text.Normalizer;

public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFKC).replaceAll("\\s+", " ").trim();
    }
}
