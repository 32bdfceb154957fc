/*
 * The local proxy route on the app's local HTTP server (HttpServer registers it). It takes the
 * path that ProxyHelper.buildProxyUrl puts after the server's address, passes the request to
 * ProxyHelper.proxyRequest and writes out its answer (code, mime type, body stream, headers).
 */
package android;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public final class ProxyRouteHandler implements HttpRouteHandler {
    /** The path part of ProxyHelper's proxy addresses. */
    public static final String PATH = URI.create("/" + ProxyHelper.PROXY_PATH).getPath();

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
