/*
 * HTTP route handler that lets a client read, write or delete one entry in Hawk key-value storage.
 * Query parameters from the session are merged with any extra parameters. A storage key is then
 * built from a fixed decoded prefix, an optional scope and the required key name, and a decoded
 * action value selects the operation. canHandle limits the handler to URIs that begin with a
 * decoded path prefix.
 */
package android;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public final class HawkStorageHandler implements HttpRouteHandler {
    @Override
    public final NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session, String uri, Map<String, String> params, Map<String, String> extraParams) {
        // With no parameter map given, the session's own query parameters are used; extra
        // parameters overwrite entries that have the same name.
        if (params == null) {
            params = session.getParms();
        }
        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams);
        }
        String action = params.get(SharkSecrets.decodeInts(new int[]{13898, 36614}, 1749271176));
        String keyName = params.get(SharkSecrets.decodeInts(new int[]{13893, 36620, 17545}, 1749271176));
        // Without a key name nothing is read or changed, and the reply is an empty 200 body.
        if (TextUtils.isEmpty(keyName)) {
            return HttpServer.newResponse(NanoHTTPD.Response.Status.OK, "");
        }
        String keyScope = params.get(SharkSecrets.decodeInts(new int[]{13916, 36636, 17564, 4868}, 1749271176));
        StringBuilder keyBuilder = new StringBuilder(SharkSecrets.decodeInts(new int[]{13901, 36616, 17555, 4873, 53915, 33499}, 1749271176));
        String scopePart = TextUtils.isEmpty(keyScope) ? "" : StringHelper.appendDecoded(new int[]{13937}, 1749271176, SqlBuilder.builderOf(keyScope));
        String storageKey = SqlBuilder.concat(keyBuilder, scopePart, keyName);
        if (SharkSecrets.decodeInts(new int[]{13897, 36620, 17540}, 1749271176).equals(action)) {
            return HttpServer.newResponse(NanoHTTPD.Response.Status.OK, Hawk.get(storageKey, ""));
        }
        if (SharkSecrets.decodeInts(new int[]{13917, 36620, 17540}, 1749271176).equals(action)) {
            String value = params.get(SharkSecrets.decodeInts(new int[]{13912, 36616, 17564, 4884, 53915}, 1749271176));
            // A missing value is stored as an empty string rather than null.
            if (value == null) {
                value = "";
            }
            Hawk.put(storageKey, value);
        }
        if (SharkSecrets.decodeInts(new int[]{13898, 36620, 17564}, 1749271176).equals(action)) {
            Hawk.delete(storageKey);
        }
        // Writes, deletes and unknown actions all end with the same fixed acknowledgement body.
        return HttpServer.newResponse(NanoHTTPD.Response.Status.OK, SharkSecrets.decodeInts(new int[]{13921, 36642}, 1749271176));
    }

    @Override
    public final boolean canHandle(NanoHTTPD.IHTTPSession session, String uri) {
        return uri != null && uri.startsWith(SharkSecrets.decodeInts(new int[]{13825, 36618, 17553, 4866, 53910, 33505}, 1749271176));
    }
}
