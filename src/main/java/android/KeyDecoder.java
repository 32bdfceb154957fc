/*
 * Decodes a key that is stored Base64-encoded and XOR-masked with a second key (the download
 * library's app key, masked with its version text).
 */
package android;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class KeyDecoder {
    public static String decode(String encoded, String key) {
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        byte[] mask = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length && mask.length > 0; i++) {
            data[i] ^= mask[i % mask.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
