/*
 * Resolves a play URL through the parsers configured for a play flag, one after another (the
 * obfuscated d10). A run keeps its state in static fields so the play screen can restart it from
 * index after a resolved URL fails to play: start tries the parser at index; a parser of one of the
 * sniffing types has the shared WebVideoSniffer load the parser's address plus the URL (through
 * ConfigUpdateTask, which applies the parser's headers, script and keywords), any other parser is
 * asked over HTTP for a JSON reply carrying the URL. A found URL reaches the RetryCallback through
 * deliverResult; a parser that yields nothing passes on to the next one (RetryTask), and when none
 * is left the callback gets onFailure. generation invalidates a whole run (the play screen raises
 * it before each run and when it closes); activeRequestId invalidates a single attempt. A parser
 * is a JSON object with its address under keys[0] and its type under keys[1]; an HTTP parser's
 * reply is a JSON object with the URL under "url" and optional request headers under the key from
 * which ConfigUpdateTask reads a parser's headers. The type key "type" and the reply's "url" are
 * guesses: the first commit reads a parser's type only through typeOf and reads no parser reply.
 */
package android;

import android.content.Context;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RetryLoader {
    public static final int ACTION_UPDATE_CONFIG = 1;

    public static int generation;
    public static int index;
    public static int activeRequestId;
    public static int attempt;
    public static boolean canRetry;
    public static Activity activity;
    public static String url;
    public static JSONArray parsers;
    public static ParseTask current;
    public static WebVideoSniffer sniffer;
    /** The parser types that are resolved by sniffing a page (as the play screen checks them). */
    public static String[] parserTypes = {SharkSecrets.r(new int[]{19024, 62222, 14475, 28443}, -308636845),
            SharkSecrets.r(new int[]{19038, 62228, 14486, 28432, 44681, 65252}, -308636845),
            SharkSecrets.r(new int[]{19017, 62227, 14477, 28435, 44684}, -308636845)};
    /** Parser keys: the parser's address, its type. */
    public static String[] keys = {SharkSecrets.r(new int[]{19028, 62236, 14473, 28432}, -308636845), "type"};

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RetryLoader() {
    }

    public interface RetryCallback {
        void onResult(String url, HashMap<String, String> headers);

        void onFailure(String message);
    }

    /** The callback of one sniff: CancelLoadTask hands its result to deliverResult. */
    public static class ResultCallback implements WebVideoSniffer.SniffCallback, SniffManager.Listener {
        public final int val$requestId;
        public final Context val$context;
        public final HashMap<String, String> val$headers;
        public final RetryCallback val$listener;

        public ResultCallback(int requestId, Context context, HashMap<String, String> headers, RetryCallback listener) {
            this.val$requestId = requestId;
            this.val$context = context;
            this.val$headers = headers;
            this.val$listener = listener;
        }

        @Override
        public void onFailure() {
        }
    }

    public static String typeOf(JSONObject parser) {
        return parser.optString(keys[1]);
    }

    public static boolean isSniffType(String type) {
        for (String t : parserTypes) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Tries the parser at index of a run started under the given generation. */
    public static void start(Context context, String url, JSONArray parsers, int index, int generation, RetryCallback callback) {
        if (generation != RetryLoader.generation) {
            return;
        }
        RetryLoader.index = index;
        if (parsers == null || index >= parsers.length()) {
            canRetry = false;
            callback.onFailure(null);
            return;
        }
        JSONObject parser = parsers.optJSONObject(index);
        String parserUrl = parser == null ? "" : parser.optString(keys[0]);
        if (TextUtils.isEmpty(parserUrl)) {
            start(context, url, parsers, index + 1, generation, callback);
            return;
        }
        attempt = index;
        final int requestId = ++activeRequestId;
        RetryTask next = new RetryTask(context, url, parsers, index, generation, callback);
        if (isSniffType(typeOf(parser))) {
            current = new ParseTask(null, requestId);
            mainHandler.post(new ConfigUpdateTask(ACTION_UPDATE_CONFIG, context, parser, parserUrl + url, callback, requestId, next));
            return;
        }
        Call call = OkHttpHolder.InstanceHolder.INSTANCE.getOkHttpClient()
                .newCall(new Request.Builder().url(parserUrl + url).build());
        current = new ParseTask(call, requestId);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    mainHandler.post(next);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String found = null;
                HashMap<String, String> headers = new HashMap<>();
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    found = reply.optString("url");
                    JSONObject header = reply.optJSONObject(SharkSecrets.r(new int[]{19026, 62232, 14469, 28433, 44687, 65250}, -308636845));
                    if (header != null) {
                        for (Iterator<String> it = header.keys(); it.hasNext(); ) {
                            String name = it.next();
                            headers.put(name, header.optString(name));
                        }
                    }
                } catch (Exception e) {
                    found = null;
                } finally {
                    response.close();
                }
                if (TextUtils.isEmpty(found)) {
                    mainHandler.post(next);
                } else {
                    deliverResult(context, found, headers, callback, requestId);
                }
            }
        });
    }

    /** Passes a found URL to the callback on the main thread while its request is still the active one. */
    public static void deliverResult(Context context, final String url, final HashMap<String, String> headers,
                                     final RetryCallback callback, final int requestId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requestId != activeRequestId) {
                    return;
                }
                // A restart after this URL fails to play begins with the next parser.
                index = attempt + 1;
                callback.onResult(url, headers);
            }
        });
    }
}
