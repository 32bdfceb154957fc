/*
 * Holds request settings read from JSON by Gson through the @SerializedName keys. Its getters
 * supply defaults when a value is missing: method get, post type json, buffer 0 and charset UTF-8.
 */
package android;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;

public final class HttpRequestConfig {
    @SerializedName("buffer")
    private Integer buffer;
    @SerializedName("redirect")
    private Integer redirectLimit;
    @SerializedName("headers")
    private JsonElement headers;
    @SerializedName("timeout")
    private Integer timeout;
    @SerializedName("method")
    private String method;
    @SerializedName("postType")
    private String postType;
    @SerializedName("body")
    private String body;
    @SerializedName("data")
    private JsonElement data;

    /**
     * Reads the charset from the Content-Type header, trying the exact casing before the
     * all-lower-case one. Example: text/html; charset=GBK splits on ; into text/html and
     * charset=GBK, and the part after = gives GBK. With no such header or no charset part, it
     * returns UTF-8.
     */
    public final String getCharset() {
        Map jsonToMap = JsonHelper.jsonToMap(this.headers);
        for (String key : Arrays.asList("Content-Type", "content-type")) {
            if (jsonToMap.containsKey(key)) {
                String[] split = ((String) jsonToMap.get(key)).split(";");
                for (String str : split) {
                    if (str.contains("charset=")) {
                        return str.split("=")[1];
                    }

                }
                // Only the first content type header found is inspected
                break;
            }
        }
        return "UTF-8";
    }

    public final Map<String, String> getHeaders() {
        return JsonHelper.jsonToMap(this.headers);
    }

    /**
     * A missing buffer value reads as 0.
     */
    public final int getBuffer() {
        Integer num = this.buffer;
        if (num == null) {
            return 0;
        }
        return num;
    }

    public final String getMethod() {
        return TextUtils.isEmpty(this.method) ? "get" : this.method;
    }

    public final JsonElement getData() {
        return this.data;
    }

    public final String getPostType() {
        return TextUtils.isEmpty(this.postType) ? "json" : this.postType;
    }

    public final String getBody() {
        return this.body;
    }
}
