/*
 * Route contract for a NanoHTTPD server: canHandle selects a handler, which then builds the
 * response.
 */
package android;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public interface HttpRouteHandler {
    boolean canHandle(NanoHTTPD.IHTTPSession session, String uri);

    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params, Map<String, String> extras);
}
