/*
 * Serves one POST settings endpoint for the embedded HTTP server. canHandle claims a request only
 * for that method and path. handle then reads a type parameter and, depending on its value, posts
 * an event on the app event bus and may save values with Hawk. Every matched request gets an OK
 * text response whichever branch ran, and an unmatched path gets NOT_FOUND. The server's config
 * must be non-null for any parameter to be acted on.
 */
package android;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import fi.iki.elonen.NanoHTTPD;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class SettingsRouteHandler implements HttpRouteHandler {
    public HttpServer server;

    public SettingsRouteHandler(HttpServer server) {
        this.server = server;
    }

    @Override
    public final boolean canHandle(NanoHTTPD.IHTTPSession session, String uri) {
        if (session.getMethod() == NanoHTTPD.Method.POST) {
            // Sentinel meaning no route matched. The hash comparison is only a quick filter, and
            // equals decides the match.
            char routeIndex = 65535;
            if (uri.hashCode() == 1635016485 && uri.equals(SharkSecrets.decodeInts(new int[]{53647, 26758, 41757, 62619, 13593, 25957, 39826}, -1887857982))) {
                routeIndex = 0;
            }
            if (routeIndex == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params, Map<String, String> files) {
        ServerConfig config = this.server.config;
        NanoHTTPD.Response.Status status;
        String statusText;
        // handle repeats the path test itself, so it answers NOT_FOUND on its own for any other
        // path.
        char routeIndex = 65535;
        if (uri.hashCode() == 1635016485 && uri.equals(SharkSecrets.decodeInts(new int[]{53647, 26758, 41757, 62619, 13593, 25957, 39826}, -1887857982))) {
            routeIndex = 0;
        }
        if (routeIndex != 0) {
            status = NanoHTTPD.Response.Status.NOT_FOUND;
            statusText = SharkSecrets.decodeInts(new int[]{53733, 26773, 41740, 62592, 13570, 25898, 39880, 54139, 6601, 32438, 47337, 62059, 17604, 1585, 54522, 35798, 16756, 2406, 36848, 19210, 632, 54780, 38477, 16388, 64034, 12785}, -1887857982);
        } else {
            // Nothing changes when the type parameter is absent or the server has no config, yet
            // the response is still OK.
            if (params.get(SharkSecrets.decodeInts(new int[]{53700, 26760}, -1887857982)) != null && config != null) {
                String type = params.get(SharkSecrets.decodeInts(new int[]{53700, 26760}, -1887857982));
                // Stays at the sentinel for an unrecognised type. The sentinel matches none of the
                // branches below, so the request is ignored.
                char typeIndex = 65535;
                switch (type.hashCode()) {
                    case -906336856:
                        if (type.equals(SharkSecrets.decodeInts(new int[]{53715, 26754, 41759, 62621, 13587, 25954}, -1887857982))) {
                            typeIndex = 0;
                            break;
                        }
                        break;
                    case 96794:
                        if (type.equals(SharkSecrets.decodeInts(new int[]{53697, 26775, 41751}, -1887857982))) {
                            typeIndex = 1;
                            break;
                        }
                        break;
                    case 3452698:
                        if (type.equals(SharkSecrets.decodeInts(new int[]{53712, 26770, 41741, 62599}, -1887857982))) {
                            typeIndex = 4;
                            break;
                        }
                        break;
                    case 184261006:
                        if (type.equals(SharkSecrets.decodeInts(new int[]{53708, 26766, 41736, 62602, 13617, 25978, 39829}, -1887857982))) {
                            typeIndex = 2;
                            break;
                        }
                        break;
                    case 1629307489:
                        if (type.equals(SharkSecrets.decodeInts(new int[]{53700, 26758, 41744, 62594, 13573, 25931, 39820, 54050}, -1887857982))) {
                            typeIndex = 3;
                            break;
                        }
                        break;
                }
                // Index 0 takes the else branch at the end, which reads a different parameter from
                // the shared value parameter the other types use.
                if (typeIndex != 0) {
                    if (typeIndex == 1) {
                        // The value parameter must be present here and for types 2 and 3, because
                        // trim on a missing value throws NullPointerException.
                        String home = params.get(SharkSecrets.decodeInts(new int[]{53717, 26773, 41746}, -1887857982)).trim();
                        EventBus.getDefault().post(new Event(8, home));
                    } else if (typeIndex == 2) {
                        String host = params.get(SharkSecrets.decodeInts(new int[]{53717, 26773, 41746}, -1887857982)).trim();
                        // An empty host is neither stored nor added to the history, but the event
                        // below is still posted with it.
                        if (!TextUtils.isEmpty(host)) {
                            Hawk.put(SharkSecrets.decodeInts(new int[]{16542, 63964, 12890, 26072, 42109, 62521, 2782, 17008, 35056, 61373, 10729, 25395}, -1245756850), host);
                            ArrayList<String> queryHis = Hawk.get(SharkSecrets.decodeInts(new int[]{1698, 49120, 29798, 9188, 57921, 45573, 19682, 1100, 52940, 43420, 28622, 9488, 37815, 53596, 899, 23777}, 431151570), new ArrayList<String>());
                            // A host already in the history keeps its position instead of moving
                            // to the front.
                            if (!queryHis.contains(host)) {
                                queryHis.add(0, host);
                            }
                            // Caps the history at 30. Only one entry is added per request, so
                            // removing index 30 drops the oldest. Example: 30 stored hosts plus a
                            // new one makes 31, and the 31st is removed.
                            if (queryHis.size() > 30) {
                                queryHis.remove(30);
                            }
                            Hawk.put(SharkSecrets.decodeInts(new int[]{1698, 49120, 29798, 9188, 57921, 45573, 19682, 1100, 52940, 43420, 28622, 9488, 37815, 53596, 899, 23777}, 431151570), queryHis);
                        }
                        EventBus.getDefault().post(new Event(14, host));
                    } else if (typeIndex == 3) {
                        String keyword = params.get(SharkSecrets.decodeInts(new int[]{53717, 26773, 41746}, -1887857982)).trim();
                        // Stores the trimmed keyword, so input of only whitespace is saved as an
                        // empty string.
                        Hawk.put(SharkSecrets.decodeInts(new int[]{16534, 63956, 12866, 26064, 42071, 62471, 2767, 17001, 35014}, -1245756850), TextUtils.isEmpty(keyword) ? "" : keyword);
                        EventBus.getDefault().post(new Event(18, Boolean.FALSE));
                    } else if (typeIndex == 4) {
                        String clipboardText = params.get(SharkSecrets.decodeInts(new int[]{53717, 26773, 41746}, -1887857982));
                        // Unlike the other types, a missing value is tolerated here.
                        if (clipboardText != null) {
                            String text = clipboardText.trim();
                            Objects.requireNonNull(text);
                        }
                    }
                } else {
                    String rulesUrl = params.get(SharkSecrets.decodeInts(new int[]{53719, 26760, 41740, 62603}, -1887857982));
                    // A missing parameter throws NullPointerException, which escapes handle
                    // instead of producing a response.
                    Objects.requireNonNull(rulesUrl);
                }
            }
            status = NanoHTTPD.Response.Status.OK;
            statusText = SharkSecrets.decodeInts(new int[]{53711, 26764}, -1887857982);
        }
        return HttpServer.newResponse(status, statusText);
    }
}
