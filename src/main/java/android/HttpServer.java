/*
 * The app's local HTTP server (NanoHTTPD). Each request goes to the first route whose canHandle
 * accepts it, with the query and form parameters and, for POST and PUT, the uploaded files; a
 * request that no route accepts gets 404. config is the receiver the settings route acts for.
 * The raw-resource route's path and resource (the app logo at /favicon.ico) are a guess: the code
 * names none.
 */
package android;

import android.content.Context;

import com.beldero.R;

import fi.iki.elonen.NanoHTTPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpServer extends NanoHTTPD {

    public ServerConfig config;
    public final List<HttpRouteHandler> routes = new ArrayList<>();

    public HttpServer(Context context, int port) {
        super(port);
        routes.add(new SettingsRouteHandler(this));
        routes.add(new RawResourceHandler(context, "/favicon.ico", R.drawable.home_logo, "image/png"));
        routes.add(new ProxyRouteHandler());
        routes.add(new HawkStorageHandler());
    }

    public static Response newResponse(Response.Status status, String text) {
        return newFixedLengthResponse(status, MIME_PLAINTEXT, text);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
            try {
                session.parseBody(files);
            } catch (Exception e) {
                return newResponse(Response.Status.INTERNAL_ERROR, e.toString());
            }
        }
        String uri = session.getUri();
        for (HttpRouteHandler route : routes) {
            if (route.canHandle(session, uri)) {
                return route.handle(session, uri, session.getParms(), files);
            }
        }
        return newResponse(Response.Status.NOT_FOUND, "Not Found");
    }
}
