/*
 * Stand-in for the request library's header set (OkGo-style HttpHeaders of the copied request
 * family; no registry serves it). Readable name of the obfuscated e1 that the play screen fills
 * before a request. Holds headers in insertion order and parses the cache-related reply headers
 * that BaseRequest.saveCache reads. (Not Glide's LazyHeaders, which PosterLoader calls by the same
 * name.)
 */
package android;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class RequestHeaders implements Serializable {
    private static final String HTTP_DATE = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(RequestHeaders headers) {
        if (headers != null && headers.headersMap != null && !headers.headersMap.isEmpty()) {
            headersMap.putAll(headers.headersMap);
        }
    }

    /** An HTTP date header in milliseconds, or 0 when absent or unreadable. */
    public static long getDate(String value) {
        return parseHttpDate(value, 0);
    }

    /** The Expires header in milliseconds; -1 when it is unreadable (for example "0"), 0 when absent. */
    public static long getExpiration(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return parseHttpDate(value, -1);
    }

    /** Cache-Control, else Pragma when that says no-cache, else null. */
    public static String getCacheControl(String cacheControl, String pragma) {
        if (cacheControl != null) {
            return cacheControl;
        }
        if (pragma != null && pragma.toLowerCase(Locale.US).contains("no-cache")) {
            return pragma;
        }
        return null;
    }

    private static long parseHttpDate(String value, long fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}
