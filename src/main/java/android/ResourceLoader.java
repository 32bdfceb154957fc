/*
 * Loads a subtitle file for the player: an http(s) address is downloaded with the app's main
 * client (NetworkSetup), anything else is read as a local file path. The bytes are decoded in the
 * charset that juniversalchardet detects (UTF-8 when it finds none) and parsed by the SRT parser
 * (CallbackUtils), the only subtitle format parser that the code has. AsyncLoadTask runs
 * load off the main thread and hands the result to a LoadCallback such as SubtitleTask.
 */
package android;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

public final class ResourceLoader {

    public interface LoadCallback {
        void process(SubtitleRequest request);

        void onError(Exception e);
    }

    private ResourceLoader() {
    }

    public static SubtitleRequest load(String key) throws Exception {
        byte[] bytes;
        if (key.startsWith("http://") || key.startsWith("https://")) {
            try (Response response = NetworkSetup.mainClient.newCall(new Request.Builder().url(key).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + key);
                }
                bytes = response.body().bytes();
            }
        } else {
            bytes = Files.readAllBytes(new File(key).toPath());
        }
        SubtitleRequest request = new SubtitleRequest();
        request.url = key;
        request.fileName = fileName(key);
        request.content = new String(bytes, detectCharset(bytes));
        // A byte-order mark would spoil the first line that the parser reads.
        if (request.content.startsWith("\uFEFF")) {
            request.content = request.content.substring(1);
        }
        request.data = new CallbackUtils().parse(request.fileName, new ByteArrayInputStream(request.content.getBytes(StandardCharsets.UTF_8)));
        return request;
    }

    static Charset detectCharset(byte[] bytes) {
        UniversalDetector detector = new UniversalDetector(null);
        detector.handleData(bytes, 0, bytes.length);
        detector.dataEnd();
        String name = detector.getDetectedCharset();
        return name != null && Charset.isSupported(name) ? Charset.forName(name) : StandardCharsets.UTF_8;
    }

    /** Last path segment of the address, without query or fragment. */
    static String fileName(String key) {
        String path = key;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
