/*
 * Builds lookup URLs, sends them through OkHttp with the shared CALL_TAG, and turns the JSON
 * replies into a chosen Source, Query2 lists or a playlist string. request, requestByPath,
 * fetchSource and requestDetail each build a URL and enqueue a callback that carries a requestId.
 * requestCounter is the shared generation number: cancelAll bumps it, and callbacks and posted
 * Runnables compare their id through isCurrentRequest, so replies to superseded requests are
 * dropped. selectSource and findSourceFromJson pick one Source from several JSON layouts, and UI
 * work is posted to mainHandler because OkHttp callbacks run off the main thread.
 */
package android;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.github.catvod.net.OkHttp;
import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiClient {

    /**
     * 20 seconds, i.e. 20000 ms, handed to OkHttp.client for every call built in this class.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(20L);
    /**
     * Every call made here carries this tag, which lets cancelAll cancel all of them with a single
     * OkHttp.cancel.
     */
    private static final String CALL_TAG = "hh";
    /**
     * OkHttp delivers callbacks on its own threads, so UI updates and retry delays are posted to
     * this main-looper handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Generation number for requests; an id equal to its current value is live. In the code shown
     * only cancelAll changes it, so ids passed in must be read from it by the caller.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Has no methods; notifyIfCurrent casts it to KeyedSource, so any other implementation
     * passed there throws ClassCastException on the main thread.
     */
    public interface Listener {}

    public interface Marker {}

    /**
     * Has no methods; showErrorIfCurrent casts it to ResultDeliveryCallback, so only that
     * implementation works there.
     */
    public interface ErrorHandler {}

    /**
     * Pairs a candidate source array with hasValid, the hasUrlKey result of the object the array
     * was read from; selectSource allows its keyword/first fallback only when hasValid is true.
     */
    public static final class ItemList {
        public final JSONArray items;
        public final boolean hasValid;

        public ItemList(JSONArray items, boolean hasValid) {
            this.items = items;
            this.hasValid = hasValid;
        }
    }

    /**
     * name becomes a raw path segment in fetchSource; selectSource and findSourceFromJson fill url
     * with the item's title text.
     */
    public static final class Source {
        public final String name;
        public final String url;

        public Source(String name, String url, int index) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Appends a fixed path from SharkSecrets.r and the URL-encoded keyword to baseUrl; extra is
     * not put in the URL but handed to RequestCallback together with baseUrl and requestId.
     */
    public static void request(String baseUrl, String keyword, String extra, Listener listener, int requestId) {
        String url = StringBuilders.of(baseUrl)
                .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113, 33915, 58122,
                9565, 28554, 55611, 39872, 18757, 5730, 56449, 38037, 4636, 54970, 40916, 18445, 2984, 56806, 26564,
                44101, 58337, 513, 18338}, 1659585162)).append(urlEncode(keyword)).toString();
        SharkSecrets.r(new int[]{19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126, 9559, 28557,
                55672, 39882, 18719, 5738, 56451, 38024, 4632, 54961, 40907, 18453, 2984, 56830, 26561, 44105, 58363,
                581, 18430, 34987, 63609, 14903, 27973, 46206, 64886}, 1659585162);
        // enqueue returns at once; the result arrives on an OkHttp thread, so the caller must not
        // expect anything to be done when this method returns.
        OkHttp.newCall(OkHttp.client(timeoutMillis), url, CALL_TAG)
                .enqueue(new RequestCallback(requestId, listener, extra, baseUrl));
    }

    /**
     * path is appended as given, without urlEncode, so the caller must pass it already encoded;
     * the reply goes to RequestCallback.
     */
    public static void requestByPath(String baseUrl, String path, String extra, Listener listener, int requestId) {
        String url = StringBuilders.of(baseUrl)
                .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113, 33898, 58126,
                9554, 28575, 55597, 39877, 18691, 5676}, 1659585162)).append(path).toString();
        OkHttp.newCall(OkHttp.client(timeoutMillis), url, CALL_TAG)
                .enqueue(new RequestCallback(requestId, listener, extra, baseUrl));
    }

    /**
     * Three-step choice: a Hawk boolean flag (default false) forces the built-in base, then a
     * saved Hawk string that is not blank is used trimmed, and otherwise the same built-in base is
     * returned.
     */
    public static String getApiBase() {
        if (Hawk.get(SharkSecrets.r(new int[]{19505, 62835, 16101, 26999, 43248, 63648, 1640, 20174, 33889, 58160, 9545,
                28555, 55613, 39927, 18702, 5734, 56457, 38045, 4612, 54963, 40863}, 1659585162), Boolean.FALSE)
                .booleanValue()) {
            return SharkSecrets.r(new int[]{19517, 62822, 16127, 26986, 43254, 63685, 1574, 20113, 33892, 58112, 9563,
                    28558, 55609, 39898, 18702, 5730, 56449, 38033, 4612, 55025, 40832, 18441, 2979, 56825, 26578,
                    44100, 58301, 518, 18417, 35050, 63528, 14957, 27926, 46193, 64866, 13221, 61763, 47025},
                    1659585162);
        }
        String saved = Hawk.get(SharkSecrets.r(new int[]{19505, 62835, 16101, 26999, 43248, 63648, 1640, 20174, 33889},
                1659585162), "");
        // isEmpty is tested on the trimmed value too, so a saved value of spaces only falls
        // through to the default, while "  x  " returns "x".
        if (!TextUtils.isEmpty(saved) && !TextUtils.isEmpty(saved.trim())) {
            return saved.trim();
        }
        // Objects.requireNonNull throws NullPointerException when AppConfig.getInstance() returns
        // null, so a missing config surfaces here instead of the default being returned.
        Objects.requireNonNull(AppConfig.getInstance());
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        return SharkSecrets.r(new int[]{19517, 62822, 16127, 26986, 43254, 63685, 1574, 20113, 33892, 58112, 9563,
                28558, 55609, 39898, 18702, 5730, 56449, 38033, 4612, 55025, 40832, 18441, 2979, 56825, 26578, 44100,
                58301, 518, 18417, 35050, 63528, 14957, 27926, 46193, 64866, 13221, 61763, 47025}, 1659585162);
    }

    /**
     * The URL is baseUrl, a fixed segment, source.name appended raw (not encoded) and a second
     * fixed piece that StringHelper.appendDecoded adds to the builder.
     */
    public static void fetchSource(String baseUrl, String keyword, String extra, Source source, Listener listener,
            int requestId) {
        StringBuilder builder = StringBuilders.of(baseUrl)
                .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113, 33899, 58112,
                9553, 28565, 55613, 39878, 18718, 5676}, 1659585162)).append(source.name);
        String url = StringHelper.appendDecoded(new int[]{19562, 62836, 16100, 26984, 43240, 63646, 1661, 20099, 33890,
                58140, 9555, 28566}, 1659585162, builder);
        SharkSecrets.r(new int[]{19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126, 9559, 28557,
                55672, 39882, 18719, 5738, 56451, 38024, 4632, 54961, 40907, 18442, 2978, 56830, 26583, 44042, 58343,
                524, 18411, 34985, 63605, 14944, 27904}, 1659585162);
        emptyIfNull(keyword);
        SharkSecrets.r(new int[]{19577, 62770, 16121, 27007, 43252, 63626, 1644, 20173, 33916, 58191, 9561, 28552,
                55601, 39899, 18693, 5735, 56458, 38086, 4689}, 1659585162);
        emptyIfNull(extra);
        SharkSecrets.r(new int[]{19577, 62770, 16102, 27003, 43249, 63644, 1633, 20187, 33900, 58191, 9561, 28552,
                55601, 39899, 18693, 5735, 56458, 38086, 4689}, 1659585162);
        emptyIfNull(source.url);
        SharkSecrets.r(new int[]{19577, 62770, 16102, 27003, 43249, 63644, 1633, 20187, 33900, 58191, 9554, 28557,
                55605, 39882, 18703, 5745, 56533, 38108}, 1659585162);
        SharkSecrets.r(new int[]{19577, 62770, 16110, 26986, 43244, 63628, 1638, 20186, 33901, 58150, 9560, 28610,
                55672}, 1659585162);
        SharkSecrets.r(new int[]{19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126, 9559, 28557,
                55672, 39882, 18719, 5738, 56451, 38024, 4632, 54961, 40907, 18437, 2978, 56818, 26590, 44111, 58365,
                529, 18341, 35045}, 1659585162);
        // ResponseCallback gets only requestId and listener, so anything needed later must already
        // be inside the URL.
        OkHttp.newCall(OkHttp.client(timeoutMillis), url, CALL_TAG).enqueue(new ResponseCallback(requestId, listener));
    }

    /**
     * Finds a candidate array in one of three layouts and then scans it for a match on extra;
     * returns null when nothing qualifies, and throws JSONException when json is not a JSON
     * object.
     */
    public static Source selectSource(String json, String extra, boolean preferFallback) throws Exception {
        JSONObject root = new JSONObject(json);
        JSONArray sourceArray = root.optJSONArray(SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643,
                1644, 20173}, 1659585162));
        ItemList itemList;
        // Labeled block: break found leaves the loop with itemList already set and skips the null
        // assignments after it.
        found: {
            if (sourceArray != null) {
                // hasValid is taken from the object that holds the array (here the root), not from
                // the array's items.
                itemList = new ItemList(sourceArray, hasUrlKey(root));
            } else {
                JSONObject data = root.optJSONObject(SharkSecrets.r(new int[]{19511, 62835, 16101, 27005, 43248,
                        63634, 1632}, 1659585162));
                JSONArray dataSources;
                // Second layout: the same key read inside a nested object under a second key.
                if (data != null && (dataSources = data.optJSONArray(SharkSecrets.r(new int[]{19504, 62818, 16098,
                        26985, 43242, 63643, 1644, 20173}, 1659585162))) != null) {
                    itemList = new ItemList(dataSources, hasUrlKey(data));
                } else {
                    // Third layout: a group array taken from the first of three keys that is
                    // present; later keys are read only when the earlier ones are missing or not
                    // arrays.
                    JSONArray groups = root.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232,
                            63628}, 1659585162));
                    if (groups == null) {
                        groups = root.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232},
                                1659585162));
                    }
                    if (groups == null) {
                        groups = root.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
                    }
                    if (groups != null) {
                        // 取第一个带有非空来源列表的分组
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.optJSONObject(i);
                            if (group != null) {
                                JSONArray groupSources = group.optJSONArray(SharkSecrets.r(new int[]{19504, 62818,
                                        16098, 26985, 43242, 63643, 1644, 20173}, 1659585162));
                                if (groupSources != null && groupSources.length() > 0) {
                                    itemList = new ItemList(groupSources, hasUrlKey(group));
                                    break found;
                                }
                            }
                        }
                        // Groups existed but none held a non-empty source array, so there is
                        // nothing to choose from.
                        itemList = null;
                    } else {
                        itemList = null;
                    }
                }
            }
        }
        JSONArray items;
        if (itemList == null) {
            items = null;
        } else {
            items = itemList.items;
        }
        // An absent or empty array gives null even when extra is empty.
        if (items != null && items.length() > 0) {
            // wanted is -1 when extra has no digits, which turns off both numeric tests below.
            int wanted = extractNumber(extra);
            Source first = null;
            Source preferred = null;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    // Items without a name under either key are skipped entirely and never become
                    // first or preferred.
                    String name = optFirstString(item,
                            SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644, 20215, 33900},
                            1659585162), SharkSecrets.r(new int[]{19516, 62838}, 1659585162));
                    if (!TextUtils.isEmpty(name)) {
                        String title = optFirstString(item,
                                SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644, 20202, 33889,
                                58139, 9552, 28573}, 1659585162),
                                SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                                SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162));
                        String indexText = optFirstString(item,
                                SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644, 20208, 33917,
                                58114, 9566, 28573, 55594}, 1659585162),
                                SharkSecrets.r(new int[]{19515, 62823, 16102, 27000, 43232, 63629}, 1659585162),
                                SharkSecrets.r(new int[]{19494, 62845, 16121, 26990}, 1659585162));
                        int index;
                        // Index text is read as a float and truncated: "3" and "3.0" give 3, "2.9"
                        // gives 2, empty gives -1; text such as "ep3" throws NumberFormatException
                        // and falls back to its digits, 3.
                        try {
                            if (TextUtils.isEmpty(indexText)) {
                                index = -1;
                            } else {
                                index = (int) Float.parseFloat(indexText);
                            }
                        } catch (Throwable e) {
                            index = extractNumber(indexText);
                        }
                        Source source = new Source(name, title, index);
                        // first is the first named item, returned later when extra is empty.
                        if (first == null) {
                            first = source;
                        }
                        // preferred is the first named item whose title passes containsKeywordA;
                        // it is used only in the preferFallback path.
                        if (preferred == null && containsKeywordA(title)) {
                            preferred = source;
                        }
                        // Each item is tested in turn, and the first item meeting any one of the
                        // three tests is returned, so an earlier item that matches only by number
                        // beats a later item whose title contains extra.
                        if (!TextUtils.isEmpty(extra) && !TextUtils.isEmpty(title) && title.contains(extra)) {
                            return source;
                        }
                        // With extra "ep 12", wanted is 12, so an item whose index text is "12" or
                        // "12.0" is returned here.
                        if (wanted > 0 && index == wanted) {
                            return source;
                        }
                        // Compares the digits of the title, e.g. title "Episode 12" gives 12;
                        // extractNumber joins all digits, so "S1 E12" gives 112 and does not match
                        // 12.
                        if (wanted > 0 && extractNumber(title) == wanted) {
                            return source;
                        }
                    }
                }
            }
            // With no extra there is nothing to match, so the first named item wins (null when no
            // item had a name).
            if (TextUtils.isEmpty(extra)) {
                return first;
            }
            // itemList cannot be null here because items came from it; preferred is used first and
            // first is used when no title passed containsKeywordA.
            if (preferFallback && itemList.hasValid) {
                return preferred != null ? preferred : first;
            }
            // extra was given but nothing matched and no fallback was allowed, so the caller sees
            // no source.
            return null;
        }
        return null;
    }

    /**
     * Builds a lookup URL from the trimmed url, the normalized keyword and, when type is not 1,
     * the episode number taken from extra. RetryCallback receives both the original arguments,
     * used for retries and tryFallback, and the derived base and normalized values, used for
     * follow-up calls.
     */
    public static void requestDetail(String url, String keyword, String extra, Listener listener, int attempt,
            int requestId, int type) {
        String baseUrl = trimSuffixes(url);
        // The encodedKeyword and encodedExtra variables hold TextNormalizer output; URL encoding
        // is applied only when they are appended below.
        String encodedKeyword = TextNormalizer.normalize(keyword == null ? "" : keyword);
        String encodedExtra = TextNormalizer.normalize(extra == null ? "" : extra);
        int number;
        String episode;
        // type 1 is the variant without an episode number: with extra "Episode 7", type 0 adds "7"
        // to the URL and type 1 adds nothing.
        if (type != 1 && (number = extractNumber(encodedExtra)) > 0) {
            episode = String.valueOf(number);
        } else {
            episode = "";
        }
        // The episode parameter, a fixed piece followed by the encoded number, is appended only
        // when episode is non-empty, so its absence leaves the keyword as the last part of the
        // URL.
        String requestUrl = StringBuilders.of(baseUrl)
                .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113, 33915, 58122,
                9565, 28554, 55611, 39872, 18757, 5734, 56479, 38037, 4610, 54960, 40847, 18435, 3006, 56736, 26578,
                44100, 58362, 520, 18426, 35064}, 1659585162)).append(urlEncode(encodedKeyword))
                .append(!TextUtils.isEmpty(episode)
                ? SharkSecrets.r(new int[]{19571, 62839, 16123, 26995, 43254, 63632, 1645, 20187, 33845}, 1659585162)
                + urlEncode(episode) : "").toString();
        // attempt is passed on so RetryCallback can limit retries; tryFallback starts a new chain
        // at attempt 0.
        OkHttp.newCall(OkHttp.client(timeoutMillis), requestUrl, CALL_TAG).enqueue(new RetryCallback(requestId,
                attempt, url, keyword, extra, listener, type, baseUrl, encodedKeyword, encodedExtra));
    }

    /**
     * Tries selectSource without its keyword fallback first; only when that yields nothing does it
     * scan every group that passes hasUrlKey and take a keyword match, or else the first named
     * item seen. Returns null when neither finds anything.
     */
    public static Source findSourceFromJson(String json, String extra) throws Exception {
        Source source = selectSource(json, extra, false);
        if (source == null) {
            JSONObject root = new JSONObject(json);
            JSONArray groups = root.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63628},
                    1659585162));
            if (groups == null) {
                groups = root.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232}, 1659585162));
            }
            if (groups == null) {
                groups = root.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
            }
            if (groups != null) {
                // extra decides the test: when extra contains the B keyword titles are tested with
                // containsKeywordB, otherwise with containsKeywordA.
                boolean wantsKeywordB = containsKeywordB(extra);
                outer: for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    // Groups that fail hasUrlKey are skipped entirely, unlike in selectSource,
                    // which takes the first group with a non-empty list whatever hasUrlKey says.
                    if (group != null && hasUrlKey(group)) {
                        JSONArray sources = group.optJSONArray(SharkSecrets.r(new int[]{19504, 62818, 16098, 26985,
                                43242, 63643, 1644, 20173}, 1659585162));
                        if (sources != null) {
                            for (int j = 0; j < sources.length(); j++) {
                                JSONObject item = sources.optJSONObject(j);
                                if (item != null) {
                                    String name = optFirstString(item,
                                            SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644,
                                            20215, 33900}, 1659585162),
                                            SharkSecrets.r(new int[]{19516, 62838}, 1659585162));
                                    if (!TextUtils.isEmpty(name)) {
                                        String title = optFirstString(item,
                                                SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644,
                                                20202, 33889, 58139, 9552, 28573}, 1659585162),
                                                SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                                                SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162));
                                        String indexText = optFirstString(item,
                                                SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644,
                                                20208, 33917, 58114, 9566, 28573, 55594}, 1659585162),
                                                SharkSecrets.r(new int[]{19515, 62823, 16102, 27000, 43232, 63629},
                                                1659585162),
                                                SharkSecrets.r(new int[]{19494, 62845, 16121, 26990}, 1659585162));
                                        int index;
                                        try {
                                            index = TextUtils.isEmpty(indexText) ? -1
                                                    : (int) Float.parseFloat(indexText);
                                        } catch (Throwable e) {
                                            index = extractNumber(indexText);
                                        }
                                        Source candidate = new Source(name, title, index);
                                        // source is still null on entry to this scan, so it is set
                                        // to the first named item of the first qualifying group
                                        // and kept unless a keyword match replaces it.
                                        if (source == null) {
                                            source = candidate;
                                        }
                                        if (wantsKeywordB ? containsKeywordB(title) : containsKeywordA(title)) {
                                            source = candidate;
                                            // Leaves both loops at the first keyword match, so
                                            // later groups are never looked at.
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (source != null) {
                SharkSecrets.r(new int[]{19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126, 9559,
                        28557, 55672, 39885, 18714, 5738, 56476, 38035, 4629, 54970, 40856, 18502, 2976, 56816, 26565,
                        44099, 58358, 581, 18425, 34980, 63612, 14902, 27970, 46117, 64821, 13309, 61777, 47077, 31219,
                        10892, 60070, 48265, 17514, 679, 49899, 41310}, 1659585162);
                emptyIfNull(source.url);
                SharkSecrets.r(new int[]{19577, 62770, 16110, 26986, 43244, 63628, 1638, 20186, 33901, 58150, 9560,
                        28610, 55672}, 1659585162);
            }
        }
        return source;
    }

    /**
     * Checks the request id before posting and again inside the Runnable, because cancelAll may
     * bump the counter between the post and the run on the main thread.
     */
    public static void notifyIfCurrent(Listener listener, int requestId) {
        if (listener != null && requestId == requestCounter.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (ApiClient.isCurrentRequest(requestId)) {
                        KeyedSource searchListener = (KeyedSource) listener;
                        // The player's danmaku address is cleared only when the listener's key still
                        // equals the player's progressKey, so a result for an older episode leaves
                        // it unchanged.
                        if (TextUtils.equals(searchListener.key, searchListener.source.progressKey)) {
                            searchListener.source.setDanmakuUrl("");
                        }
                    }
                }
            });
        }
    }

    /**
     * Allows exactly one fallback step: a type 0 request whose extra contains a positive number is
     * issued again as type 1, which omits the episode number. Returns false for type 1 or when
     * there is no number, so fallback cannot loop.
     */
    public static boolean tryFallback(String url, String keyword, String extra, Listener listener, int requestId,
            int type) {
        String normalizedExtra = TextNormalizer.normalize(extra == null ? "" : extra);
        boolean handled = true;
        int nextType;
        if (type == 0) {
            int number = extractNumber(normalizedExtra);
            // The empty-string test is true exactly when number > 0; extra "EP 5" gives 5 and
            // moves to type 1, extra "pilot" gives -1 and stops.
            if (!TextUtils.isEmpty(number > 0 ? String.valueOf(number) : "")) {
                nextType = 1;
            } else {
                nextType = -1;
            }
        } else {
            nextType = -1;
        }
        if (nextType < 0) {
            handled = false;
        } else {
            // attempt restarts at 0, so the type 1 request gets its own retries in RetryCallback.
            requestDetail(url, keyword, extra, listener, 0, requestId, nextType);
        }
        return handled;
    }

    /**
     * Appends one Query2 per row that has an id, using the same URL layout as fetchSource with the
     * id in place of source.name; rows without an id are skipped.
     */
    public static void addSourcesFrom(List<Query2> results, String baseUrl, JSONObject container, String prefix) {
        JSONArray rows = container.optJSONArray(SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644,
                20173}, 1659585162));
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            String id = optFirstString(row,
                    SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644, 20215, 33900},
                    1659585162), SharkSecrets.r(new int[]{19516, 62838}, 1659585162));
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            String title = optFirstString(row,
                    SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644, 20202, 33889,
                    58139, 9552, 28573}, 1659585162),
                    SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                    SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162));
            // With a non-empty prefix the title becomes prefix, a fixed separator and the row
            // title, and is then never empty, so falling back to id only happens when there is no
            // prefix.
            if (!TextUtils.isEmpty(prefix)) {
                title = StringBuilders.of(prefix).append(SharkSecrets.r(new int[]{19573}, 1659585162)).append(title)
                        .toString();
            }
            if (TextUtils.isEmpty(title)) {
                title = id;
            }
            StringBuilder builder = StringBuilders.of(baseUrl)
                    .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113,
                    33899, 58112, 9553, 28565, 55613, 39878, 18718, 5676}, 1659585162)).append(id);
            String url = StringHelper.appendDecoded(new int[]{19562, 62836, 16100, 26984, 43240, 63646, 1661, 20099, 33890,
                    58140, 9555, 28566}, 1659585162, builder);
            // These entries carry true as the third Query2 argument, while entries from parseList
            // and addEntries carry false.
            results.add(new Query2(title, url, true));
        }
    }

    /**
     * Builds a playlist string: a fixed header, then for each item with both a title and a URL a
     * fixed line start, the escaped title, a separator, the escaped URL and a line end. Returns ""
     * only when no item array is found or it is empty; if every item is skipped, the header and
     * closing piece are still returned.
     */
    public static String buildPlaylist(String siteSourceJson) throws Exception {
        JSONObject jo = new JSONObject(siteSourceJson);
        JSONArray epgList = jo.optJSONArray(SharkSecrets.r(new int[]{19510, 62845, 16102, 26999, 43232, 63633, 1661,
                20173}, 1659585162));
        if (epgList == null) {
            epgList = jo.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
        }
        String playlist = "";
        if (epgList != null && epgList.length() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(SharkSecrets.r(new int[]{19561, 62843, 16053}, 1659585162));
            for (int i = 0; i < epgList.length(); i++) {
                JSONObject item = epgList.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String title = item.optString(SharkSecrets.r(new int[]{19493}, 1659585162), "");
                // The URL is read from a short key first and from a second key when the first is
                // empty.
                String url = item.optString(SharkSecrets.r(new int[]{19512}, 1659585162), "");
                if (TextUtils.isEmpty(url)) {
                    url = item.optString(SharkSecrets.r(new int[]{19489, 62839, 16115, 26990}, 1659585162), "");
                }
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    continue;
                }
                sb.append(SharkSecrets.r(new int[]{19561, 62838, 16043, 26986, 43192, 63709}, 1659585162));
                // 标题分段不少于 4 段时重排字段，并把十六进制数值转换为十进制
                String[] titleParts = title.split(SharkSecrets.r(new int[]{19577}, 1659585162));
                if (titleParts.length >= 4) {
                    String seqNum = titleParts[0];
                    String cardName = titleParts[1];
                    String part3 = titleParts[2];
                    String part4 = titleParts[3];
                    String middle;
                    // When the third part is already a colour value it is kept as the colour and a
                    // fixed text takes the middle slot; otherwise the third part moves to the
                    // middle and the fourth becomes the colour, replaced by a fixed default when
                    // it is not a colour value.
                    if (isValidColor(part3)) {
                        middle = SharkSecrets.r(new int[]{19559, 62759}, 1659585162);
                    } else {
                        if (!isValidColor(part4)) {
                            part4 = SharkSecrets.r(new int[]{19556, 62756, 16060, 26925, 43186, 63693, 1592, 20107},
                                    1659585162);
                        }
                        middle = part3;
                        part3 = part4;
                    }
                    StringBuilder formattedTitle = StringBuilders.of(seqNum)
                            .append(SharkSecrets.r(new int[]{19577}, 1659585162)).append(cardName)
                            .append(SharkSecrets.r(new int[]{19577}, 1659585162)).append(middle)
                            .append(SharkSecrets.r(new int[]{19577}, 1659585162));
                    String colorValue;
                    if (TextUtils.isEmpty(part3)) {
                        colorValue = SharkSecrets.r(new int[]{19556, 62756, 16060, 26925, 43186, 63693, 1592, 20107},
                                1659585162);
                    } else {
                        colorValue = part3.trim();
                        // A colour with the one-character prefix or either two-character prefix is
                        // read as hexadecimal and written in decimal, e.g. digits "FF0000" become
                        // 16711680; plain decimal text is left unchanged.
                        try {
                            if (colorValue.startsWith(SharkSecrets.r(new int[]{19574}, 1659585162))) {
                                String hex = colorValue.substring(1);
                                colorValue = String.valueOf(Long.parseLong(hex, 16));
                            } else if (colorValue.startsWith(SharkSecrets.r(new int[]{19557, 62826}, 1659585162))
                                    || colorValue.startsWith(SharkSecrets.r(new int[]{19557, 62794}, 1659585162))) {
                                String hex = colorValue.substring(2);
                                colorValue = String.valueOf(Long.parseLong(hex, 16));
                            }
                        } catch (Throwable e) {
                            // 解析失败时保留原值
                        }
                    }
                    title = formattedTitle.append(colorValue).toString();
                }
                // Both fields are escaped with escapeField so their text cannot be mistaken for
                // the fixed separators written around them.
                sb.append(escapeField(title));
                sb.append(SharkSecrets.r(new int[]{19575, 62764}, 1659585162));
                sb.append(escapeField(url));
                sb.append(SharkSecrets.r(new int[]{19561, 62781, 16111, 26916}, 1659585162));
            }
            // The closing piece is added to sb by StringHelper.appendDecoded, and its result becomes
            // the returned playlist.
            playlist = StringHelper.appendDecoded(new int[]{19561, 62781, 16098, 26916}, 1659585162, sb);
            SharkSecrets.r(new int[]{19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126, 9559, 28557,
                    55672, 39882, 18719, 5738, 56451, 38024, 4632, 54961, 40907, 18462, 2976, 56819, 26515, 44102,
                    58358, 523, 18424, 34993, 63608, 14944, 27904}, 1659585162);
            playlist.length();
        }
        return playlist;
    }

    /**
     * Removes at most one trailing copy of the one-character suffix and then at most one copy of
     * the longer fixed suffix; the order matters because the longer suffix is tested only after
     * the single character is gone. Null gives "".
     */
    public static String trimSuffixes(String url) {
        String trimmed = url == null ? "" : url.trim();
        if (trimmed.endsWith(SharkSecrets.r(new int[]{19578}, 1659585162))) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        if (trimmed.endsWith(SharkSecrets.r(new int[]{19578, 62762, 16060, 26924, 43184, 63691, 1594, 20108, 33849},
                1659585162))) {
            trimmed = trimmed.substring(0, trimmed.length() - SharkSecrets.r(new int[]{19578, 62762, 16060, 26924,
                    43184, 63691, 1594, 20108, 33849}, 1659585162).length());
        }
        return trimmed;
    }

    /**
     * Chooses the parser by the first character of the trimmed text; text starting with neither
     * fixed character yields an empty list, and malformed JSON throws.
     */
    public static List parseList(String text) throws Exception {
        ArrayList<Query2> results = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return results;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith(SharkSecrets.r(new int[]{19470}, 1659585162))) {
            addEntries(results, new JSONArray(trimmed));
        } else if (trimmed.startsWith(SharkSecrets.r(new int[]{19502}, 1659585162))) {
            JSONObject obj = new JSONObject(trimmed);
            // Entries are read from the first of three array keys that is present; when none is
            // present the object itself becomes one entry, but only if it has a non-empty URL.
            JSONArray dataArray = obj.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
            if (dataArray == null) {
                dataArray = obj.optJSONArray(SharkSecrets.r(new int[]{19513, 62843, 16120, 26990}, 1659585162));
            }
            if (dataArray == null) {
                dataArray = obj.optJSONArray(SharkSecrets.r(new int[]{19495, 62839, 16120, 26991, 43241, 63627, 1658},
                        1659585162));
            }
            if (dataArray != null) {
                addEntries(results, dataArray);
            } else {
                String url = obj.optString(SharkSecrets.r(new int[]{19488, 62816, 16103}, 1659585162), "").trim();
                if (!TextUtils.isEmpty(url)) {
                    // The title may be an empty string when neither title key is set.
                    String title = optFirstString(obj, SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162),
                            SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162));
                    results.add(new Query2(title, url, false));
                }
            }
        }
        return results;
    }

    /**
     * Adds one Query2 per object element with a non-empty trimmed URL; the title is the first
     * non-empty of four keys and may be "".
     */
    public static void addEntries(List<Query2> list, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String url = item.optString(SharkSecrets.r(new int[]{19488, 62816, 16103}, 1659585162), "").trim();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String title = optFirstString(item, SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162),
                    SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                    SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644}, 1659585162),
                    SharkSecrets.r(new int[]{19491, 62845, 16111, 26949, 43243, 63646, 1636, 20187}, 1659585162));
            list.add(new Query2(title, url, false));
        }
    }

    /**
     * Unlike trimSuffixes, strips every trailing copy of the one-character suffix before testing
     * the fixed ending, so any number of repeats still matches.
     */
    public static boolean endsWithSuffix(String url) {
        String trimmed = url == null ? "" : url.trim();
        while (trimmed.endsWith(SharkSecrets.r(new int[]{19578}, 1659585162))) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.endsWith(SharkSecrets.r(new int[]{19578, 62838, 16106, 26996, 43240, 63646, 1634, 20171},
                1659585162));
    }

    /**
     * Null or empty gives "". The replacements run one after another on the growing result, so
     * text inserted by an earlier replace is seen by later ones, and reordering them changes the
     * output.
     */
    public static String escapeField(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replace(SharkSecrets.r(new int[]{19571}, 1659585162),
                SharkSecrets.r(new int[]{19571, 62835, 16102, 26986, 43198}, 1659585162))
                .replace(SharkSecrets.r(new int[]{19575}, 1659585162),
                SharkSecrets.r(new int[]{19571, 62819, 16126, 26997, 43249, 63684}, 1659585162))
                .replace(SharkSecrets.r(new int[]{19570}, 1659585162),
                SharkSecrets.r(new int[]{19571, 62835, 16123, 26997, 43254, 63684}, 1659585162))
                .replace(SharkSecrets.r(new int[]{19563}, 1659585162),
                SharkSecrets.r(new int[]{19571, 62837, 16127, 26913}, 1659585162))
                .replace(SharkSecrets.r(new int[]{19561}, 1659585162),
                SharkSecrets.r(new int[]{19571, 62846, 16127, 26913}, 1659585162));
    }

    /**
     * Collects entries from every known place, not just the first present: root rows, the nested
     * data object's rows with its title as prefix, then all three group arrays. Rows reachable
     * along more than one path are added more than once; invalid JSON throws.
     */
    public static List parseAll(String text, String baseUrl) throws Exception {
        ArrayList<Query2> list = new ArrayList<>();
        JSONObject obj = new JSONObject(text);
        addSourcesFrom(list, baseUrl, obj, "");
        JSONObject data = obj.optJSONObject(SharkSecrets.r(new int[]{19511, 62835, 16101, 27005, 43248, 63634, 1632},
                1659585162));
        if (data != null) {
            addSourcesFrom(list, baseUrl, data, optFirstString(data,
                    SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63659, 1632, 20170, 33892, 58122},
                    1659585162), SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                    SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162)));
        }
        addEntriesFromGroup(list, baseUrl,
                obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63628}, 1659585162)));
        addEntriesFromGroup(list, baseUrl,
                obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232}, 1659585162)));
        addEntriesFromGroup(list, baseUrl,
                obj.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162)));
        return list;
    }

    /**
     * The counter is bumped before the calls are cancelled, so the onFailure of a cancelled call
     * already sees a stale id and returns without retrying.
     */
    public static void cancelAll() {
        requestCounter.incrementAndGet();
        OkHttp.cancel(CALL_TAG);
    }

    /**
     * Null-safe. For each group adds its own rows and the rows of its nested data object, both
     * prefixed with the group's title, which is read from the group and not from the nested
     * object.
     */
    public static void addEntriesFromGroup(List<Query2> results, String baseUrl, JSONArray epgList) {
        if (epgList == null) {
            return;
        }
        for (int i = 0; i < epgList.length(); i++) {
            JSONObject epg = epgList.optJSONObject(i);
            if (epg == null) {
                continue;
            }
            addSourcesFrom(results, baseUrl, epg, optFirstString(epg,
                    SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63659, 1632, 20170, 33892, 58122},
                    1659585162), SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                    SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162)));
            JSONObject data = epg.optJSONObject(SharkSecrets.r(new int[]{19511, 62835, 16101, 27005, 43248, 63634,
                    1632}, 1659585162));
            if (data != null) {
                addSourcesFrom(results, baseUrl, data, optFirstString(epg,
                        SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63659, 1632, 20170, 33892,
                        58122}, 1659585162),
                        SharkSecrets.r(new int[]{19489, 62843, 16127, 26998, 43232}, 1659585162),
                        SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162)));
            }
        }
    }

    /**
     * True for any text with the one-character or either two-character prefix, whatever follows
     * it; otherwise only a plain decimal from 0 to 16777215 (0xFFFFFF) counts. Negative, larger or
     * non-numeric text returns false through the catch.
     */
    public static boolean isValidColor(String colorStr) {
        try {
            if (TextUtils.isEmpty(colorStr)) {
                return false;
            }

            String trimmed = colorStr.trim();

            if (trimmed.startsWith(SharkSecrets.r(new int[]{19574}, 1659585162))) {
                return true;
            }

            if (trimmed.startsWith(SharkSecrets.r(new int[]{19557, 62826}, 1659585162))
                    || trimmed.startsWith(SharkSecrets.r(new int[]{19557, 62794}, 1659585162))) {
                return true;
            }

            long value = Long.parseLong(trimmed);
            // 纯数字需在 24 位颜色范围内
            return value >= 0L && value <= 16777215L;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The charset name comes from SharkSecrets.r; if encoding throws, the raw text is returned.
     * URLEncoder writes spaces as "+".
     */
    public static String urlEncode(String value) {
        String text = value == null ? "" : value;
        try {
            return URLEncoder.encode(text, SharkSecrets.r(new int[]{19456, 62790, 16077, 26935, 43197}, 1659585162));
        } catch (Throwable e) {
            return value == null ? "" : value;
        }
    }

    /**
     * Joins every digit in the text, wherever it is: "S2E12" gives 212 and "abc" gives -1. More
     * than Integer.MAX_VALUE, e.g. "12345678901", makes parseInt throw, which also gives -1.
     */
    public static int extractNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        if (sb.length() == 0) {
            return -1;
        }
        try {
            return Integer.parseInt(sb.toString());
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * True when any group that passes hasUrlKey has a source array, even an empty one. Invalid
     * JSON or any other exception gives false instead of propagating.
     */
    public static boolean hasSourceList(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            JSONArray rows = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63628},
                    1659585162));
            if (rows == null) {
                rows = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232}, 1659585162));
            }
            if (rows == null) {
                rows = obj.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
            }
            if (rows == null) {
                return false;
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject item = rows.optJSONObject(i);
                if (item == null || !hasUrlKey(item)) {
                    continue;
                }
                JSONArray epgList = item.optJSONArray(SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643,
                        1644, 20173}, 1659585162));
                if (epgList != null) {
                    return true;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * A plain substring test on a title, despite the parameter name; null or empty gives false.
     */
    public static boolean containsKeywordA(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(SharkSecrets.r(new int[]{6824, 32511}, 1659585162))
                || url.contains(SharkSecrets.r(new int[]{10811, 25864, 46422}, 1659585162)));
    }

    public static boolean containsKeywordB(String url) {
        return !TextUtils.isEmpty(url) && url.contains(SharkSecrets.r(new int[]{12529, 32511}, 1659585162));
    }

    /**
     * Returns a Call that is not yet started; the caller decides how to run it. A template URL
     * gets the normalized values substituted without URL encoding, and any other URL gets them as
     * two fields in the body built by OkHttp.toBody.
     */
    public static Call newQueryCall(String url, String keyword, String extra) {
        String normalizedKeyword = TextNormalizer.normalize(keyword == null ? "" : keyword);
        String normalizedExtra = TextNormalizer.normalize(extra == null ? "" : extra);
        if (isUrlTemplate(url)) {
            return OkHttp.newCall(url.replace(SharkSecrets.r(new int[]{19502, 62844, 16106, 26999, 43232, 63618},
                    1659585162), normalizedKeyword)
                    .replace(SharkSecrets.r(new int[]{19502, 62839, 16123, 26995, 43254, 63632, 1645, 20187, 33909},
                    1659585162), normalizedExtra), CALL_TAG);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(SharkSecrets.r(new int[]{19515, 62835, 16102, 27007}, 1659585162), normalizedKeyword);
        params.put(SharkSecrets.r(new int[]{19504, 62818, 16098, 26985, 43242, 63643, 1644}, 1659585162),
                normalizedExtra);
        return OkHttp.newCall(url, OkHttp.toBody(params), CALL_TAG);
    }

    /**
     * True when the placeholder value sits in either of two keys of the object, in the first key
     * of its nested data object, or in the first key of any element of its group array, taken from
     * the first of three keys present.
     */
    public static boolean hasUrlKey(JSONObject obj) {
        if (isPlaceholder(obj.optString(SharkSecrets.r(new int[]{19489, 62827, 16123, 27007}, 1659585162), ""))) {
            return true;
        }
        if (isPlaceholder(obj.optString(SharkSecrets.r(new int[]{19489, 62827, 16123, 27007, 43201, 63642, 1658, 20189,
                33914, 58118, 9548, 28556, 55601, 39879, 18692}, 1659585162), ""))) {
            return true;
        }
        JSONObject detail = obj.optJSONObject(SharkSecrets.r(new int[]{19511, 62835, 16101, 27005, 43248, 63634, 1632},
                1659585162));
        if (detail != null) {
            if (isPlaceholder(detail.optString(SharkSecrets.r(new int[]{19489, 62827, 16123, 27007}, 1659585162),
                    ""))) {
                return true;
            }
        }
        JSONArray data = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63628},
                1659585162));
        if (data == null) {
            data = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232}, 1659585162));
        }
        if (data == null) {
            data = obj.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
        }
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null
                    && isPlaceholder(item.optString(SharkSecrets.r(new int[]{19489, 62827, 16123, 27007}, 1659585162),
                    ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps both null and "" to "", so callers can concatenate the result safely.
     */
    public static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * True when the URL contains either substitution marker, which sends newQueryCall down the
     * substitution path.
     */
    public static boolean isUrlTemplate(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(SharkSecrets.r(new int[]{19502, 62844, 16106, 26999, 43232,
                63618}, 1659585162)) || url.contains(SharkSecrets.r(new int[]{19502, 62839, 16123, 26995, 43254, 63632,
                1645, 20187, 33909}, 1659585162)));
    }

    /**
     * Only an id equal to the current counter is live; every id older than the last cancelAll
     * returns false.
     */
    public static boolean isCurrentRequest(int requestId) {
        return requestId == requestCounter.get();
    }

    /**
     * Returns the first row's title key or, when that is empty, its name key; returns "" when
     * there are no rows or the first row is not an object, even if later rows are.
     */
    public static String getFirstTitle(String text) throws Exception {
        JSONObject obj = new JSONObject(text);
        JSONArray rows = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63628},
                1659585162));
        if (rows == null) {
            rows = obj.optJSONArray(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232}, 1659585162));
        }
        if (rows == null) {
            rows = obj.optJSONArray(SharkSecrets.r(new int[]{19505, 62835, 16127, 27003}, 1659585162));
        }
        if (rows == null || rows.length() <= 0) {
            return "";
        }
        JSONObject item = rows.optJSONObject(0);
        if (item == null) {
            return "";
        }
        String title = item.optString(SharkSecrets.r(new int[]{19508, 62844, 16098, 26999, 43232, 63670, 1645},
                1659585162), "");
        if (TextUtils.isEmpty(title)) {
            title = item.optString(SharkSecrets.r(new int[]{19516, 62838}, 1659585162), "");
        }
        return title;
    }

    /**
     * Exact, case-sensitive match against a fixed value; the constant is on the left, so null
     * returns false.
     */
    public static boolean isPlaceholder(String value) {
        return SharkSecrets.r(new int[]{14688, 43619}, 1659585162).equals(value);
    }

    /**
     * An array gives the first element with a non-empty trimmed URL, an object gives its own URL,
     * and text with either fixed prefix is returned as is. Anything else, or null, gives "";
     * malformed JSON throws.
     */
    public static String extractFirstUrl(String siteSourceJson) throws Exception {
        if (TextUtils.isEmpty(siteSourceJson)) {
            return "";
        }
        String trimmed = siteSourceJson.trim();
        if (trimmed.startsWith(SharkSecrets.r(new int[]{19470}, 1659585162))) {
            JSONArray epgList = new JSONArray(trimmed);
            for (int i = 0; i < epgList.length(); i++) {
                JSONObject epgSource = epgList.optJSONObject(i);
                if (epgSource == null) {
                    continue;
                }
                String url = epgSource.optString(SharkSecrets.r(new int[]{19488, 62816, 16103}, 1659585162), "").trim();
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
            return "";
        }
        if (trimmed.startsWith(SharkSecrets.r(new int[]{19502}, 1659585162))) {
            JSONObject obj = new JSONObject(trimmed);
            return obj.optString(SharkSecrets.r(new int[]{19488, 62816, 16103}, 1659585162), "").trim();
        }
        if (trimmed.startsWith(SharkSecrets.r(new int[]{19517, 62822, 16127, 26986}, 1659585162))
                || trimmed.startsWith(SharkSecrets.r(new int[]{19507, 62843, 16103, 27007}, 1659585162))) {
            return trimmed;
        }
        return "";
    }

    /**
     * Null throwables and empty messages both give a fixed fallback text, so the result is never
     * empty.
     */
    public static String errorMessage(Throwable e) {
        String message;
        if (e == null) {
            message = "";
        } else {
            message = e.getMessage();
        }
        return TextUtils.isEmpty(message)
                ? SharkSecrets.r(new int[]{4972, 43847, 23191, 5176, 61876, 30170}, 1659585162) : message;
    }

    /**
     * Returns the first key whose value is non-empty, or "" when none is; optString converts other
     * JSON types to text, so a numeric field arrives as digits.
     */
    public static String optFirstString(JSONObject obj, String... names) {
        for (String name : names) {
            String value = obj.optString(name, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Posts without checking first and checks the id on the main thread; when still current, the
     * result list is emptied before the message is shown as a short Toast.
     */
    public static void showErrorIfCurrent(ErrorHandler handler, int requestId, String message) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (ApiClient.isCurrentRequest(requestId)) {
                    ResultDeliveryCallback errorHandler = (ResultDeliveryCallback) handler;
                    SearchDialog.showResults(errorHandler.dialog, new ArrayList<>());
                    Toast.makeText(errorHandler.dialog.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
