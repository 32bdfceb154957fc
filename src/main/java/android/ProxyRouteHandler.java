/*
 * The local proxy route on the app's local HTTP server (HttpServer registers it). It takes the
 * path that ProxyHelper.buildProxyUrl puts after the server's address, passes the request to
 * ProxyHelper.proxyRequest and writes out its answer (code, mime type, body stream, headers).
 */
package android;

import com.beldero.shark.SharkSecrets;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public final class ProxyRouteHandler implements HttpRouteHandler {
    /** The path part of ProxyHelper's proxy addresses: buildProxyUrl's expression after the address. */
    public static final String PATH = URI.create("/" + SharkSecrets.decodeInts(new int[]{53954, 27527, 40963, 63365, 13851, 26151, 39049, 53302, 6866, 32228, 48050, 61801, 18394, 1385, 55289, 34973, 17016, 2686, 36011}, 1957967820)).getPath();

    @Override
    public boolean canHandle(NanoHTTPD.IHTTPSession session, String uri) {
        return PATH.equals(uri);
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params, Map<String, String> extras) {
        Object[] result;
        try {
            result = ProxyHelper.proxyRequest(params);
        } catch (Exception e) {
            result = null;
        }
        if (result == null) {
            return HttpServer.newResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "Proxy failed");
        }
        NanoHTTPD.Response response = NanoHTTPD.newChunkedResponse(
                NanoHTTPD.Response.Status.lookup((Integer) result[0]), (String) result[1], (InputStream) result[2]);
        if (result.length > 3 && result[3] != null) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) result[3]).entrySet()) {
                response.addHeader((String) header.getKey(), (String) header.getValue());
            }
        }
        return response;
    }
}
