/*
 * Stand-in for the request library's URL helper (the OkGo-style copy; not served by any
 * registry): appends URL parameters to a base URL, URL-encoded.
 */
package android;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public final class UrlHelper {
    private UrlHelper() {
    }

    public static String appendParams(String url, Map<String, List<String>> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
        boolean first = true;
        try {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    if (!first) {
                        sb.append('&');
                    }
                    first = false;
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
