/*
 * The answer of a script's proxy function, read from its JSON by Gson: the body's mime type, how
 * the body is written (2 means Base64) and the body text.
 */
package android;

import com.google.gson.annotations.SerializedName;

public final class ProxyResponse {
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("type")
    private int type;
    @SerializedName("body")
    private String body;

    public final String getMimeType() {
        return this.mimeType;
    }

    public final int getType() {
        return this.type;
    }

    public final String getBody() {
        return this.body;
    }
}
