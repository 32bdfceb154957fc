/*
 * The local proxy on the app's local HTTP server (ConfigManager's HttpServer). It serves the
 * playlists the player is given after cleaning (publish keeps one and returns the loopback address
 * the player opens), and passes any other proxy request to ProxyHelper.proxyRequest, whose answer
 * (code, mime type, body stream, headers) it writes out. publish adds the route to the running
 * server the first time it is needed.
 */
package android;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyRouteHandler implements HttpRouteHandler {
    public static final String PATH = "/proxy";
    public static final String PLAYLIST_PARAM = "playlist";
    public static final String PLAYLIST_MIME = "application/vnd.apple.mpegurl";

    public static final ProxyRouteHandler INSTANCE = new ProxyRouteHandler();
    public static final Map<String, String> playlists = new ConcurrentHashMap<>();
    public static final AtomicInteger playlistIds = new AtomicInteger();

    /** Cleans the playlist fetched from url and serves it; returns the address to play. */
    public static String serveCleaned(String url, String body) {
        return publish(PlaylistFilter.cleanPlaylist(url, body));
    }

    /** Keeps a playlist on the local server and returns its loopback address. */
    public static String publish(String playlist) {
        ConfigManager manager = ConfigManager.getInstance();
        synchronized (manager.server.routes) {
            if (!manager.server.routes.contains(INSTANCE)) {
                manager.server.routes.add(0, INSTANCE);
            }
        }
        String id = playlistIds.incrementAndGet() + ".m3u8";
        playlists.put(id, playlist);
        return manager.getBaseUrl(true) + PATH + "?" + PLAYLIST_PARAM + "=" + id;
    }

    @Override
    public boolean canHandle(NanoHTTPD.IHTTPSession session, String uri) {
        return PATH.equals(uri);
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params, Map<String, String> extras) {
        String id = params.get(PLAYLIST_PARAM);
        if (id != null) {
            String playlist = playlists.get(id);
            if (playlist == null) {
                return HttpServer.newResponse(NanoHTTPD.Response.Status.NOT_FOUND, "Not Found");
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, PLAYLIST_MIME, playlist);
        }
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
