/*
 * Serves one raw Android resource through the embedded NanoHTTPD server at a single fixed URL.
 * canHandle decides whether a request matches, and handle streams the resource back in a
 * fixed-length 200 response.
 */
package android;

import android.content.Context;

import com.beldero.shark.SharkSecrets;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class RawResourceHandler implements HttpRouteHandler {

    public Context context;
    public String uri;
    public int resId;
    public String mimeType;

    public RawResourceHandler(Context context, String uri, int resId, String mimeType) {
        this.context = context;
        this.uri = uri;
        this.resId = resId;
        this.mimeType = mimeType;
    }

    @Override
    public boolean canHandle(NanoHTTPD.IHTTPSession session, String url) {
        // Only GET requests qualify, and the URL must equal uri ignoring case, with no prefix or
        // pattern matching.
        if (session.getMethod() != NanoHTTPD.Method.GET) return false;
        return uri.equalsIgnoreCase(url);
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String url, Map<String, String> urlParams, Map<String, String> body) {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            // The content type is mimeType with a suffix appended. The content length is whatever
            // available() reports on the freshly opened stream.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType+ SharkSecrets.r(new int[]{45112, 2404, 49854, 38180, 21682, 1243, 64044, 45709, 30762, 7940,
                    55583, 37850, 9576, 26579, 46340}, 1812289378), in, in.available());
        } catch (IOException e) {
            // If available() throws, the 500 response carries a fixed message followed by the
            // exception's message.
            return HttpServer.newResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, SharkSecrets.r(new int[]{45136, 2305, 49807, 38170, 21654, 1275, 64127, 45729, 30736, 8045, 55599,
                    37884, 9536, 26559, 46448, 60021, 8444, 26872, 61045, 10950, 25583, 46090, 63419, 8576, 39850,
                    20537, 8125, 65104, 48044, 29923, 1074, 50789, 37145, 18556, 314, 53216}, 1812289378)+ e.getMessage());
        }
    }
}
