/*
 * Wraps a shared OkHttp client to fetch configuration, media lists, search results and detail
 * records from a server whose root is held in baseUrl, and to post play and statistics reports
 * back to it. Requests run asynchronously, and every reader (getText, fetchArray, executeJson)
 * hands its result to the main looper through mainHandler, so callers may touch UI directly.
 * loadConfig should run first, because applyConfig rewrites baseUrl and authToken, and later
 * relative URLs depend on them. Parsing helpers turn JSON, sometimes passed through
 * SharkSecrets.openText first, into HistoryItem and MediaDetail objects, skipping entries that
 * lack a positive id or a string key (url).
 */
package android;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiParser {
    public static volatile List<ChannelInfo> channels;
    /**
     * One client is shared by every request so connections and threads are pooled. A connect over
     * 15 seconds, or a read gap over 20 seconds, ends in each caller's onFailure path.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper; all result callbacks are posted here, so they never run on
     * OkHttp's worker threads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Prefix for every relative path built in this class. It is volatile because applyConfig may
     * replace it from a main-thread callback while other threads read it.
     */
    public static volatile String baseUrl = SharkSecrets.get(SharkSecrets.r(new int[] { 41292, 6152, 54147, 33796 }, -813539577));
    /**
     * Stays empty until applyConfig finds a non-empty token; an empty token in a later config does
     * not clear an earlier one.
     */
    public static volatile String authToken = "";

    /**
     * Receives either a JSON object or an error message; handleResponse never passes both as
     * non-null.
     */
    public interface JsonCallback {
        void onResult(JSONObject json, String error);
    }

    /**
     * text can be non-empty while error is set, since getText still delivers the body of a non-2xx
     * response.
     */
    public interface StringCallback {
        void onText(String text, String error);
    }

    /**
     * Receives the detail that DetailLoadCallback parsed, or null with a message.
     */
    public interface DetailView {
        void onResult(MediaDetail detail, String error);
    }

    public interface ChannelListCallback {
        void onChannels(List<ChannelInfo> items, String error);
    }

    public interface ResultCallback {
        void onResult(String value, String error);
    }

    public interface EmptyCallback {
    }

    /**
     * items is null only when error is set; on success the list may be empty but is never null.
     */
    public interface MediaListCallback {
        void onMediaList(List<HistoryItem> items, String error);
    }

    public interface MarkerCallback {
    }

    public interface ReservedCallback {
    }

    public interface BlankCallback {
    }

    /**
     * Gets null both on network failure and when the body holds no recognisable array.
     */
    public interface ArrayCallback {
        void onArray(JSONArray array);
    }

    public interface SpareCallback {
    }

    /**
     * Receives the home rows of one category (ux.cr): never a null list; error is set when the
     * request failed.
     */
    public interface RowsListener {
        void onRows(List<ParseState> rows, String error);
    }

    /**
     * Receives the carousel slides (ux.rl), possibly none.
     */
    public interface LoadCallback {
        void onLoaded(List items);
    }

    /**
     * Receives the hot words, possibly none, never null.
     */
    public interface ParseCallback {
        void onParsed(List<String> words);
    }

    /**
     * Tries a boot source, then a fallback source, and always ends by reporting the current
     * baseUrl with a null error. If neither body applies, the caller gets whatever baseUrl held
     * before, so success cannot be told from failure by the error argument alone.
     */
    public static void loadConfig(final ResultCallback callback) {
        final String bootUrl = SharkSecrets.get(SharkSecrets.r(new int[] { 41293, 6150, 54174, 33799, 17815, 5603, 60205, 41904, 26881, 3704 }, -813539577));
        getText(bootUrl, new StringCallback() {
            @Override
            public void onText(String body, String error) {
                // On network failure getText delivers an empty body, which applyConfig rejects, so
                // a failed request and an unusable body both lead to the fallback.
                if (applyConfig(body)) {
                    callback.onResult(baseUrl, null);
                } else {
                    // the first source gave no usable config, try the second one
                    getText(SharkSecrets.get(SharkSecrets.r(new int[] { 35935, 13588, 65164, 43285, 26757, 14577, 50751, 36533,
                            17408, 9061, 58686, 45028, 6465 }, 932147198)), new StringCallback() {
                        @Override
                        public void onText(String fallbackBody, String fallbackError) {
                            // Its result is not checked: the callback fires whether or not this
                            // second body was applied.
                            applyConfig(fallbackBody);
                            callback.onResult(baseUrl, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds baseUrl plus a path and a page parameter, then appends more query text through
     * StringHelper.appendDecoded. The page is written in decimal, so page 3 ends the parameter
     * with "3". The callback runs on the main thread with either an error or the parsed list.
     */
    public static void loadMediaPage(int page, final MediaListCallback callback) {
        String url = baseUrl + SharkSecrets.get(SharkSecrets.r(new int[] { 41308, 6152, 54174, 33802 }, -813539577))
                + SharkSecrets.r(new int[] { 41233, 6173, 54153, 33809, 17819, 5595, 60187, 41889, 26958 }, -813539577)
                + page;
        getText(StringHelper.appendDecoded(new int[] { 41224, 6169, 54161, 33798, 17819, 5561, 60227, 41955,
                26883, 3701, 51232, 33510, 13436, 30368, 42104, 64258, 12785, 31162, 65342, 15252 }, -813539577,
                new StringBuilder(url)), new StringCallback() {
            @Override
            public void onText(String text, String error) {
                // Network and HTTP errors both arrive here, and the body of a failed response is
                // never parsed.
                if (error != null) {
                    callback.onMediaList(null, error);
                    return;
                }
                // parseMediaArray swallows parse errors and returns an empty list, so a malformed
                // 2xx response looks like an empty page, not an error.
                List<HistoryItem> items = parseMediaArray(text,
                        SharkSecrets.r(new int[] { 13101, 35439, 16867, 5735 }, 1448057539));
                callback.onMediaList(items, null);
            }
        });
    }

    /**
     * The query is URL-encoded before being appended, and one extra parameter is added when it
     * matches the pattern tested below. Any exception while building the URL, such as a null query
     * or an unsupported charset name, is reported synchronously on the calling thread, unlike the
     * network result, which arrives via mainHandler.
     */
    public static void searchMedia(String query, final MediaListCallback callback) {
        try {
            // Decides whether the extra parameter below is appended to the URL.
            boolean numericSearch = query.matches(SharkSecrets.r(new int[] { 41333, 6152, 54237, 33819, 17855, 5545, 60200, 41880, 26920, 3701, 51306, 33529, 13410, 30462, 42059, 64328, 12729, 31166, 65367, 15327, 29344, 42289, 59012, 12503, 35509 }, -813539577));
            String url = baseUrl + SharkSecrets.get(SharkSecrets.r(new int[] { 41309, 6156, 54161, 33811, 17821, 5612 }, -813539577))
                    + SharkSecrets.r(new int[] { 41233, 6174, 54164, 33884 }, -813539577)
                    + URLEncoder.encode(query, SharkSecrets.r(new int[] { 41339, 6205, 54198, 33868, 17862 }, -813539577))
                    + SharkSecrets.r(new int[] { 41224, 6149, 54169, 33804, 17815, 5616, 60239, 41975, 26947, 3620 }, -813539577);
            if (numericSearch) {
                url += SharkSecrets.r(new int[] { 41224, 6144, 54174, 33800, 17802, 5613, 60179, 41897, 26958, 3621 }, -813539577);
            }
            getText(url, new StringCallback() {
                @Override
                public void onText(String text, String error) {
                    if (error != null) {
                        callback.onMediaList(null, error);
                        return;
                    }
                    List<HistoryItem> items = parseMediaArray(text,
                            SharkSecrets.r(new int[] { 55648, 24610, 43950, 64554 }, 504280124));
                    callback.onMediaList(items, null);
                }
            });
        } catch (Exception ex) {
            callback.onMediaList(null, SharkSecrets.r(new int[] { 50482, 25931, 35521, 2372 }, -813539577));
        }
    }

    /**
     * Fire-and-forget report of a play event. Nothing is sent if the value from
     * AppUtils.getSavedUrl or the item url is empty. The play flag is sent as 1 or 0, and a null
     * title becomes an empty string.
     */
    public static void reportPlay(HistoryItem item, boolean play) {
        String phone = AppUtils.getSavedUrl();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(item.url)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(SharkSecrets.r(new int[] { 41307, 6144, 54164 }, -813539577), phone);
            body.put(SharkSecrets.r(new int[] { 41304, 6144, 54164, 33796, 17809, 5610, 60179, 41896, 26902 }, -813539577), item.url);
            body.put(SharkSecrets.r(new int[] { 41310, 6144, 54163, 33813, 17803, 5622, 60183 }, -813539577), item.title == null ? "" : item.title);
            body.put(SharkSecrets.r(new int[] { 41309, 6173, 54161, 33813, 17819 }, -813539577), play ? 1 : 0);
        } catch (Exception ignored) {
            return;
        }
        postJson(SharkSecrets.get(SharkSecrets.r(new int[] { 41288, 6152, 54150, 33854, 17806, 5617, 60161, 41901 }, -813539577)), body);
    }

    /**
     * Sends a fuller stats record for the item through postJson, with the same early exit as
     * reportPlay when the saved value or the url is empty.
     */
    public static void reportStats(HistoryItem item) {
        String phone = AppUtils.getSavedUrl();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(item.url)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(SharkSecrets.r(new int[] { 41307, 6144, 54164 }, -813539577), phone);
            body.put(SharkSecrets.r(new int[] { 41304, 6144, 54164, 33796, 17809, 5610, 60179, 41896, 26902 }, -813539577), item.url);
            body.put(SharkSecrets.r(new int[] { 41310, 6144, 54163, 33813, 17803, 5622, 60183 }, -813539577), item.title == null ? "" : item.title);
            // The id is sent as a string, while the counters below are sent as numbers.
            body.put(SharkSecrets.r(new int[] { 41295, 6157, 54164, 33811, 17819, 5623, 60161 }, -813539577), String.valueOf(item.id));
            // Negative counters are clamped, so a playedSeconds of -5 is sent as 0 and 42 stays
            // 42; progress gets the same treatment.
            body.put(SharkSecrets.r(new int[] { 41291, 6169, 54169, 33810, 17809, 5600, 60183, 41910 }, -813539577), Math.max(item.flagIndex, 0));
            body.put(SharkSecrets.r(new int[] { 41308, 6156, 54161, 33805, 17808, 5617, 60191, 41895, 26902, 3686 }, -813539577), item.episodeName == null ? "" : item.episodeName);
            body.put(SharkSecrets.r(new int[] { 41309, 6150, 54149, 33811, 17821, 5601, 60187, 41899, 26903, 3697, 51263 }, -813539577), Math.max(item.episodeIndex, 0));
            body.put(SharkSecrets.r(new int[] { 41287, 6170, 54191, 33792, 17806, 5613, 60205, 41910, 26908, 3681, 51253, 33504, 13382 }, -813539577), false);
            body.put(SharkSecrets.r(new int[] { 41310, 6149, 54161, 33813, 17816, 5611, 60160, 41896 }, -813539577), SharkSecrets.r(new int[] { 41306, 6175 }, -813539577));
        } catch (Exception ignored) {
            return;
        }
        postJson(SharkSecrets.get(SharkSecrets.r(new int[] { 41286, 6144, 54147, 33813, 17809, 5622, 60171, 41882, 26883, 3681, 51252, 33515 }, -813539577)), body);
    }

    /**
     * Unlike postJson, the url is used as given and is not prefixed with baseUrl.
     */
    public static void fetchArray(String url, final ArrayCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure is reported the same way as an unusable body: a null
                        // array.
                        callback.onArray(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // body.string() reads the whole response on the OkHttp worker thread, so only the
                // finished result crosses to the main thread.
                final String text = body == null ? "" : body.string();
                JSONArray array = null;
                try {
                    String trimmed = text == null ? "" : text.trim();
                    // The first non-blank character picks the shape. A top-level array is parsed
                    // directly, while an object is searched for an array under one of two keys,
                    // the first key winning. Any other start, or a parse error, leaves array null.
                    if (trimmed.startsWith(SharkSecrets.r(new int[] { 47424 }, -1546991373))) {
                        array = new JSONArray(trimmed);
                    } else if (trimmed.startsWith(SharkSecrets.r(new int[] { 47456 }, -1546991373))) {
                        JSONObject json = new JSONObject(trimmed);
                        array = json.optJSONArray(SharkSecrets.r(new int[] { 47487, 61, 52145, 39989 }, -1546991373));
                        if (array == null) {
                            array = json.optJSONArray(SharkSecrets.r(new int[] { 47479, 53, 52150, 39968 }, -1546991373));
                        }
                    }
                } catch (Exception ignored) {
                    array = null;
                }
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final JSONArray finalArray = array;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onArray(finalArray);
                    }
                });
            }
        });
    }

    /**
     * Posts body as JSON to baseUrl plus url and reports no outcome to anyone; network failures
     * are dropped.
     */
    public static void postJson(String url, JSONObject body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(SharkSecrets.r(new int[] { 41295, 6169, 54144, 33805, 17815, 5607, 60179, 41905, 26906, 3707, 51241, 33452, 13385, 30368, 42110, 64278, 12719, 31143, 65385, 15308, 29425, 42351, 59077, 12417, 35516, 16748, 3741, 61290, 43650, 26003, 5459 }, -813539577)), body.toString());
        Request request = new Request.Builder().url(baseUrl + url).post(requestBody).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    // Closing the body returns the connection to the client's pool; the content is
                    // never read.
                    body.close();
                }
            }
        });
    }

    /**
     * Returns true only when the body parses, holds the expected child object and that object has
     * a non-empty URL. In that case baseUrl is replaced, and authToken is replaced only if a token
     * is also found. Empty input, bad JSON or a missing field return false and leave both fields
     * as they were.
     */
    public static boolean applyConfig(String body) {
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(body);
            JSONObject child = root.optJSONObject(SharkSecrets.r(new int[] { 41290, 6152, 54148, 33792 }, -813539577));
            if (child == null) {
                return false;
            }
            String nextUrl = child.optString(SharkSecrets.r(new int[] { 41292, 6152, 54147, 33796, 17825, 5617, 60160, 41897 }, -813539577));
            if (!TextUtils.isEmpty(nextUrl)) {
                // Only a single trailing occurrence of the tested character is removed; a URL
                // ending in two of them keeps one.
                baseUrl = nextUrl.endsWith(SharkSecrets.r(new int[] {41217}, -813539577)) ? nextUrl.substring(0, nextUrl.length() - 1) : nextUrl;
                // The token may be under either of two keys; optFirstString returns the first
                // non-empty one.
                String token = optFirstString(child, SharkSecrets.r(new int[] { 41281, 6159, 54166, 33800, 17821, 5613, 60179, 41897, 26924, 3681, 51253, 33519 }, -813539577),
                        SharkSecrets.r(new int[] { 41290, 6150, 54151, 33807, 17810, 5611, 60179, 41889, 26924, 3681, 51253, 33519 }, -813539577));
                if (!TextUtils.isEmpty(token)) {
                    authToken = token;
                }
                return true;
            }
        } catch (Exception ignored) {
            return false;
        }
        return false;
    }

    /**
     * Sends a GET and posts the result to the main thread. On network failure text is empty and
     * error holds the exception text. On any HTTP response the body is delivered, and error is
     * null only for 2xx codes; otherwise it is a fixed prefix plus the status code, for example
     * ending in 404.
     */
    public static void getText(String url, final StringCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onText("", error.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final String text = body == null ? "" : body.string();
                // isSuccessful covers codes 200 to 299, the same range executeJson checks
                // explicitly.
                final String error = response.isSuccessful() ? null : SharkSecrets.r(new int[] { 28402, 59379, 61533, 32454, 59815 }, -421232054) + response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onText(text, error);
                    }
                });
            }
        });
    }

    /**
     * Runs a prepared request and routes the outcome through handleResponse on the main thread.
     */
    public static void executeJson(Request request, final JsonCallback callback) {
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(null, error.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final String text = body == null ? "" : body.string();
                // Parsing here only tests whether the body is plain JSON. If it is, its serialized
                // form is passed on; if not, the raw text is passed so decodeText can try
                // SharkSecrets.openText on it.
                JSONObject parsed = null;
                try {
                    parsed = new JSONObject(text);
                } catch (Exception ignored) {
                    parsed = null;
                }
                final JSONObject json = parsed;
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx code sets an error, and handleResponse then ignores the body
                        // entirely.
                        handleResponse(json == null ? text : json.toString(), code >= 200 && code < 300 ? null : SharkSecrets.r(new int[] { 28402, 59379, 61533, 32454, 59815 }, -421232054) + code, callback);
                    }
                });
            }
        });
    }

    /**
     * Turns a body into a callback result. A missing status field defaults to 200, and 200, 0 and
     * 1 all count as success. On success the child object under the data key is returned when
     * present, otherwise the whole root. Any other status yields the message under the first of
     * two keys, or a fixed fallback text, and a body that will not parse yields another fixed
     * text.
     */
    public static void handleResponse(String body, String error, JsonCallback callback) {
        if (error != null) {
            callback.onResult(null, error);
            return;
        }
        try {
            JSONObject root = new JSONObject(decodeText(body));
            int code = root.optInt(SharkSecrets.r(new int[] { 41293, 6150, 54164, 33796 }, -813539577), 200);
            if (code == 200 || code == 0 || code == 1) {
                JSONObject data = root.optJSONObject(SharkSecrets.r(new int[] { 41290, 6152, 54148, 33792 }, -813539577));
                callback.onResult(data == null ? root : data, null);
            } else {
                String msg = root.optString(SharkSecrets.r(new int[] { 41283, 6156, 54147, 33810, 17823, 5603, 60183 }, -813539577));
                callback.onResult(null, TextUtils.isEmpty(msg) ? root.optString(SharkSecrets.r(new int[] { 41283, 6170, 54167 }, -813539577), SharkSecrets.r(new int[] { 10969, 29739, 35521, 2372 }, -813539577)) : msg);
            }
        } catch (Exception ignored) {
            callback.onResult(null, SharkSecrets.r(new int[] { 49803, 19338, 23588, 53951, 6908, 19388 }, -813539577));
        }
    }

    /**
     * Fills a MediaDetail from one record. Play sources come from two parallel strings split by
     * the same pattern, where names and URL lists at the same index pair up. Only the first
     * min(names, urls) pairs are read, so three name parts and two URL parts give at most two
     * sources. A source with an empty name or URL list, or one that yields no episodes, is left
     * out.
     */
    public static MediaDetail parseDetail(JSONObject json) throws Exception {
        MediaDetail detail = new MediaDetail();
        detail.id = json.optLong(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17815, 5600 }, -813539577));
        detail.url = json.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17808, 5605, 60191, 41888 }, -813539577));
        detail.category = json.optString(SharkSecrets.r(new int[] { 41306, 6160, 54144, 33796, 17825, 5610, 60179, 41896, 26902 }, -813539577));
        detail.title = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177 }, -813539577),
                SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177, 41882, 26887, 3708, 51250, 33518, 13377 }, -813539577),
                SharkSecrets.r(new int[] { 41310, 6144, 54163 }, -813539577),
                SharkSecrets.r(new int[] { 41293, 6150, 54150, 33796, 17804 }, -813539577));
        detail.subtitle = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177, 41882, 26880, 3704, 51246, 33511, 13382 }, -813539577));
        detail.artist = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17804, 5601, 60191, 41892, 26881, 3711, 51252 }, -813539577));
        detail.year = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17799, 5601, 60179, 41911 }, -813539577));
        detail.region = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17823, 5622, 60183, 41892 }, -813539577));
        detail.remarks = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17821, 5608, 60179, 41910, 26880 }, -813539577));
        detail.description = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17823, 5607, 60166, 41898, 26881 }, -813539577));
        detail.cover = optFirstString(json, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17821, 5611, 60188, 41905, 26902, 3706, 51251 }, -813539577),
                SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17820, 5608, 60167, 41911, 26897 }, -813539577));
        // Limit -1 keeps trailing empty parts, so the indexes of the two arrays stay aligned even
        // when one string ends with a separator.
        String[] sourceNames = json.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5608, 60179, 41916, 26924, 3698, 51253, 33516, 13390 }, -813539577))
                .split(SharkSecrets.r(new int[] { 41330, 6221, 54188, 33861, 17826, 5536 }, -813539577), -1);
        String[] sourceUrls = json.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5608, 60179, 41916, 26924, 3681, 51253, 33519 }, -813539577))
                .split(SharkSecrets.r(new int[] { 41330, 6221, 54188, 33861, 17826, 5536 }, -813539577), -1);
        JSONArray sourceExtras = json.optJSONArray(SharkSecrets.r(new int[] { 41310, 6149, 54161, 33816, 17825, 5602, 60160, 41898, 26910, 3659, 51255, 33506, 13393, 30368, 42100, 64266, 12775 }, -813539577));
        int count = Math.min(sourceNames.length, sourceUrls.length);
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(sourceNames[i]) || TextUtils.isEmpty(sourceUrls[i])) {
                continue;
            }
            PlaySource source = new PlaySource();
            source.name = sourceNames[i];
            JSONArray extras;
            // Extras are matched by the same index. A missing or non-array entry becomes an empty
            // array, so source.extras is never null.
            if (sourceExtras != null && i >= 0 && i < sourceExtras.length()) {
                extras = sourceExtras.optJSONArray(i);
                if (extras == null) {
                    extras = new JSONArray();
                }
            } else {
                extras = new JSONArray();
            }
            source.extras = extras;
            for (String entry : sourceUrls[i].split(SharkSecrets.r(new int[] { 41229 }, -813539577))) {
                if (TextUtils.isEmpty(entry)) {
                    continue;
                }
                // an entry is split at its last '$' into name and url
                int separator = entry.lastIndexOf('$');
                Episode episode = new Episode();
                // Both parts must be non-empty. For "EP1$u" the separator is 3 and the length 5,
                // giving name "EP1" and url "u". For "$u" or "EP1$", the whole entry becomes the
                // url under a default name.
                if (separator > 0 && separator < entry.length() - 1) {
                    episode.name = entry.substring(0, separator);
                    episode.url = entry.substring(separator + 1);
                } else {
                    episode.name = SharkSecrets.r(new int[] { 50563, 32087 }, -813539577);
                    episode.url = entry;
                }
                source.episodes.add(episode);
            }
            if (!source.episodes.isEmpty()) {
                detail.sources.add(source);
            }
        }
        return detail;
    }

    /**
     * Builds HistoryItems from an array, reading each field from the first of several candidate
     * keys. A null array gives an empty list, and non-object elements are skipped. Items without a
     * positive id or a non-empty url are dropped.
     */
    public static List<HistoryItem> parseHistoryArray(JSONArray array) {
        List<HistoryItem> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            HistoryItem media = new HistoryItem();
            // The second key only supplies the default, so it counts only when the first key is
            // absent or not a number. With both missing the id is 0 and the item is dropped.
            media.id = item.optLong(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17815, 5600 }, -813539577),
                    item.optLong(SharkSecrets.r(new int[] { 41287, 6157 }, -813539577), 0L));
            media.url = optFirstString(item, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17808, 5605, 60191, 41888 }, -813539577),
                    SharkSecrets.r(new int[] { 41280, 6152, 54173, 33796 }, -813539577),
                    SharkSecrets.r(new int[] { 41306, 6144, 54148, 33805, 17819 }, -813539577));
            media.title = optFirstString(item, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177 }, -813539577),
                    SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177, 41882, 26887, 3708, 51250, 33518, 13377 }, -813539577),
                    SharkSecrets.r(new int[] { 41310, 6144, 54163 }, -813539577),
                    SharkSecrets.r(new int[] { 41293, 6150, 54150, 33796, 17804 }, -813539577));
            media.source = optFirstString(item, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17804, 5601, 60191, 41892, 26881, 3711, 51252 }, -813539577),
                    SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17805, 5601, 60160, 41900, 26898, 3704 }, -813539577),
                    SharkSecrets.r(new int[] { 41308, 6156, 54173, 33792, 17804, 5615, 60161 }, -813539577));
            media.image = cleanUrl(optFirstString(item, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17820, 5608, 60167, 41911, 26897 }, -813539577),
                    SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17821, 5611, 60188, 41905, 26902, 3706, 51251 }, -813539577),
                    SharkSecrets.r(new int[] { 41292, 6149, 54149, 33811, 17820 }, -813539577),
                    SharkSecrets.r(new int[] { 41293, 6150, 54174, 33813, 17819, 5610, 60166 }, -813539577)));
            if (media.id > 0 && !TextUtils.isEmpty(media.url)) {
                result.add(media);
            }
        }
        return result;
    }

    /**
     * Works like parseHistoryArray, but reads most fields from single fixed keys, and the array
     * may be stored as a string (see optArray). Any parse failure stops the loop and returns the
     * items collected so far, possibly none.
     */
    public static List<HistoryItem> parseMediaArray(String body, String arrayKey) {
        List<HistoryItem> result = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(body);
            JSONArray array = optArray(root, arrayKey);
            if (array == null) {
                return result;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                HistoryItem media = new HistoryItem();
                media.id = item.optLong(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17815, 5600 }, -813539577));
                media.url = item.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17808, 5605, 60191, 41888 }, -813539577));
                media.title = item.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17806, 5613, 60177 }, -813539577));
                media.source = item.optString(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17804, 5601, 60191, 41892, 26881, 3711, 51252 }, -813539577));
                media.image = cleanUrl(optFirstString(item, SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17820, 5608, 60167, 41911, 26897 }, -813539577),
                        SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17821, 5611, 60188, 41905, 26902, 3706, 51251 }, -813539577),
                        SharkSecrets.r(new int[] { 41292, 6149, 54149, 33811, 17820 }, -813539577)));
                // Same filter as parseHistoryArray: an item needs a positive id and a
                // non-empty url.
                if (media.id > 0 && !TextUtils.isEmpty(media.url)) {
                    result.add(media);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns a real JSON array stored under key. When the value is a string instead, it first
     * goes through SharkSecrets.openText, unless it already starts with one of two marker
     * characters, and is then parsed. Returns null if the key is missing, the text does not start
     * with the array marker, or parsing fails.
     */
    public static JSONArray optArray(JSONObject root, String key) {
        JSONArray array = root.optJSONArray(key);
        if (array != null) {
            return array;
        }
        String raw = root.optString(key);
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        raw = raw.trim();
        if (!raw.startsWith(SharkSecrets.r(new int[] {41333}, -813539577)) && !raw.startsWith(SharkSecrets.r(new int[] {41301}, -813539577))) {
            raw = SharkSecrets.openText(raw);
        }
        try {
            if (raw.startsWith(SharkSecrets.r(new int[] {41333}, -813539577))) {
                return new JSONArray(raw);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns the first value that is non-empty and not equal to one fixed placeholder string;
     * later keys are read only when earlier ones fail this test. With no match, or no keys, it
     * returns an empty string, never null.
     */
    public static String optFirstString(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.optString(key);
            if (!TextUtils.isEmpty(value) && !SharkSecrets.r(new int[] { 41280, 6172, 54172, 33805 }, -813539577).equals(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Text that already starts with one of the two markers is returned trimmed. Anything else goes
     * through SharkSecrets.openText, and an empty result falls back to the trimmed input, so a
     * non-blank input never yields an empty string.
     */
    public static String decodeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String trimmed = text.trim();
        if (trimmed.startsWith(SharkSecrets.r(new int[] {41301}, -813539577)) || trimmed.startsWith(SharkSecrets.r(new int[] {41333}, -813539577))) {
            return trimmed;
        }
        String decoded = SharkSecrets.openText(trimmed);
        return TextUtils.isEmpty(decoded) ? trimmed : decoded;
    }

    /**
     * Empty input, or the same placeholder that optFirstString rejects, becomes an empty string.
     * Otherwise a pattern replacement, a literal replacement and a second pattern replacement are
     * applied in that order, all with the same replacement text, and the result is trimmed.
     */
    public static String cleanUrl(String url) {
        return TextUtils.isEmpty(url) || SharkSecrets.r(new int[] { 41280, 6172, 54172, 33805 }, -813539577).equals(url)
                ? ""
                : url.replaceAll(SharkSecrets.r(new int[] { 41234, 6194, 54190, 33887, 17827, 5551, 60236 }, -813539577), SharkSecrets.r(new int[] {41230}, -813539577))
                .replace(SharkSecrets.r(new int[] { 41224, 6151, 54162, 33810, 17806, 5567 }, -813539577), SharkSecrets.r(new int[] {41230}, -813539577))
                .replaceAll(SharkSecrets.r(new int[] { 41330, 6170, 54235 }, -813539577), SharkSecrets.r(new int[] {41230}, -813539577))
                .trim();
    }
}
