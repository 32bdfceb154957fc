/*
 * Decodes a key that is stored Base64-encoded into its text.
 */
package android;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class KeyDecoder {
    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
