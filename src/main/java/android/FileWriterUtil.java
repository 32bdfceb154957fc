/*
 * Reads a local danmaku file given as a path or a file URL; "" when it can't be read.
 */
package android;

import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileWriterUtil {
    public static String readFile(String url) {
        String path = Uri.parse(url).getPath();
        try {
            return new String(Files.readAllBytes(new File(path == null ? url : path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
