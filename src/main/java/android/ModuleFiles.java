/*
 * Reads the text of script modules and keeps compiled module bytecode. read fetches http and https
 * paths with the script client (tagged js_okhttp_tag, so cancelByTag stops it) and reads any other
 * path, file: URIs included, from the file system; a failed read gives "". saveBytecode writes the
 * bytes to NAME.bc in the temporary (on Android: cache) directory.
 */
package android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

public final class ModuleFiles {

    public static String read(String path) {
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                Request request = new Request.Builder().url(path).tag("js_okhttp_tag").build();
                try (Response response = OkHttpClientHolder.get().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        return "";
                    }
                    return response.body().string();
                }
            }
            File file = path.startsWith("file:") ? new File(URI.create(path)) : new File(path);
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveBytecode(String name, byte[] bytecode) {
        File file = new File(System.getProperty("java.io.tmpdir"), name + ".bc");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytecode);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
