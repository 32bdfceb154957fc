/*
 * State of the one Thunder/P2P download the player keeps (the xunlei download library does the
 * work): its task id, address, file name and save path, the cache folder, and the single-thread
 * executor on which ThunderPollTask watches the download. Also tells Thunder and P2P addresses
 * apart and makes the random device identifiers the library asks for.
 */
package android;

import com.xunlei.downloadlib.XLTaskHelper;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class ThunderDownloader {
    public static ExecutorService executor;
    public static long taskId;
    public static String url;
    public static String fileName;
    public static String cacheDir;
    public static String savePath;

    /** Where a download task reports: the local address to play, or a failure message. */
    public interface Callback {
        void onError(String message);

        void onSuccess(String playUrl);
    }

    public static boolean isThunderUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("thunder://") || lower.startsWith("ed2k://") || lower.startsWith("ftp://");
    }

    public static boolean isP2pUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("magnet:") || lower.endsWith(".torrent");
    }

    /** Stops the running task, if any, and forgets it. */
    public static void reset() {
        if (taskId > 0L) {
            XLTaskHelper.instance().stopTask(taskId);
        }
        taskId = 0L;
        url = null;
        fileName = null;
        savePath = null;
    }

    /** A string of length characters drawn from chars. */
    public static String randomString(String chars, int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length && chars.length() > 0; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
