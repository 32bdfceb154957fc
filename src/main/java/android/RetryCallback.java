/*
 * Receives the reply to requestDetail and chooses the next step: fetch the chosen source, report
 * that a source list exists, try the one-step type fallback, or fall back to a plain
 * ApiClient.request. Network failures are retried twice with growing delays through RetryRunnable
 * before giving up. Every path returns early once cancelAll has made requestId stale, so nothing
 * runs after cancellation.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RetryCallback implements Callback {
    /**
     * attempt counts earlier tries for this type; it is 0 for the first request.
     */
    public final int requestId;
    public final int attempt;
    /**
     * url, keyword and extra keep the original arguments for retries and tryFallback, while
     * baseUrl and the encoded pair keep the derived values for follow-up requests.
     */
    public final String url;
    public final String keyword;
    public final String extra;
    public final ApiClient.Listener listener;
    public final int type;
    public final String baseUrl;
    public final String encodedKeyword;
    public final String encodedExtra;

    /**
     * Arguments are stored in the order requestDetail passes them.
     */
    public RetryCallback(int r, int att, String u, String k, String e, ApiClient.Listener l, int t, String base, String ekey, String eext) {
        this.requestId = r;
        this.attempt = att;
        this.url = u;
        this.keyword = k;
        this.extra = e;
        this.listener = l;
        this.type = t;
        this.baseUrl = base;
        this.encodedKeyword = ekey;
        this.encodedExtra = eext;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (!ApiClient.isCurrentRequest(requestId)) {
            return;
        }
        // Attempts 0 and 1 retry after (attempt + 1) * 1500 ms, i.e. 1500 ms and then 3000 ms; the
        // third failure falls through to the plain search.
        if (attempt < 2) {
            SharkSecrets.r(new int[]{25466, 55867, 4521, 17983, 34786, 55249, 10530, 24986, 43823, 52292, 2589, 16583,
                    63026, 46208, 26197, 14624, 62409, 48066, 15698, 63995, 45185, 26463, 9442, 62132, 18571, 33539,
                    52401, 11535, 26800, 43005, 55080, 5503, 16920, 39732, 53820}, 1533477516);
            e.getMessage();
            SharkSecrets.r(new int[]{25395, 55928, 4531, 17973, 34747, 55239, 10554, 25044, 43822, 52292, 2562, 16599,
                    63072}, 1533477516);
            int retryCount = attempt + 1;
            // The delay runs on the main handler, and RetryRunnable checks the id again when it
            // fires because cancelAll may run in between.
            ApiClient.mainHandler.postDelayed(new RetryRunnable(this), retryCount * 1500L);
        } else {
            SharkSecrets.r(new int[]{25466, 55867, 4521, 17983, 34786, 55249, 10530, 24986, 43823, 52292, 2589, 16583,
                    63026, 46208, 26197, 14624, 62409, 48066, 15698, 63995, 45185, 26463, 9442, 62132, 18571, 33539,
                    52401, 11535, 26800, 43005, 55080, 5503, 16920, 39732, 53820}, 1533477516);
            e.getMessage();
            // Gives up on this lookup and runs the plain search with the base and normalized
            // values.
            ApiClient.request(baseUrl, encodedKeyword, encodedExtra, listener, requestId);
        }
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response resp) {
        if (!ApiClient.isCurrentRequest(requestId)) {
            resp.close();
            return;
        }
        try {
            // string() reads the whole body; an IOException while reading is caught below and
            // handled like a parse failure.
            String bodyStr = resp.body() == null ? "" : resp.body().string();
            // Matches against the normalized extra, the same value used when the episode number
            // was built.
            ApiClient.Source s = ApiClient.findSourceFromJson(bodyStr, encodedExtra);
            // A source without a name cannot be fetched, since its name is the path segment, so it
            // counts as no match.
            if (s != null && !TextUtils.isEmpty(s.name)) {
                ApiClient.fetchSource(baseUrl, encodedKeyword, encodedExtra, s, listener, requestId);
            } else if (ApiClient.hasSourceList(bodyStr)) {
                SharkSecrets.r(new int[]{25466, 55867, 4521, 17983, 34786, 55249, 10530, 24986, 43823, 52292, 2589,
                        16583, 63026, 46208, 26197, 14624, 62409, 48066, 15698, 63995, 45185, 26433, 9448, 62115, 18576,
                        33541, 52473, 11613, 26800, 43004, 55087, 5500, 16926, 39726, 53874, 7347, 56911, 39146, 22180,
                        1486, 50667, 37839, 27436, 11757, 60927, 36376, 16451, 1679, 13496, 31328, 41921, 64039, 15775,
                        31759, 65493, 12356, 29971, 42070, 60005, 12419, 2637, 52318, 36746, 28644, 8599, 58799},
                        1533477516);
                ApiClient.notifyIfCurrent(listener, requestId);
            } else if (ApiClient.tryFallback(url, keyword, extra, listener, requestId, type)) {
                // 处理了回退
            } else {
                SharkSecrets.r(new int[]{25466, 55867, 4521, 17983, 34786, 55249, 10530, 24986, 43823, 52292, 2589,
                        16583, 63026, 46208, 26197, 14624, 62409, 48066, 15698, 63995, 45185, 26441, 9463, 62140, 18570,
                        33551, 52413, 11594, 26869, 42977, 55093, 5476, 16970, 39779, 53885, 7336, 56920, 39074, 22188,
                        1483, 50611, 37772, 27440, 11745, 60911, 36440, 16390, 1734, 13555}, 1533477516);
                ApiClient.emptyIfNull(encodedKeyword);
                SharkSecrets.r(new int[]{25395, 55928, 4516, 17952, 34726, 55238, 10540, 24976, 43815, 52255, 2646},
                        1533477516);
                ApiClient.emptyIfNull(encodedExtra);
                // No source, no list and no fallback left, so the plain search runs.
                ApiClient.request(baseUrl, encodedKeyword, encodedExtra, listener, requestId);
            }
        } catch (Throwable err) {
            SharkSecrets.r(new int[]{25466, 55867, 4521, 17983, 34786, 55249, 10530, 24986, 43823, 52292, 2589, 16583,
                    63026, 46208, 26197, 14624, 62409, 48066, 15698, 63995, 45185, 26441, 9463, 62140, 18570, 33551,
                    52413, 11594, 26869, 43007, 55099, 5474, 16921, 39787, 53820, 7353, 56905, 39096, 22182, 1501,
                    50597, 37772}, 1533477516);
            err.getMessage();
            // A parse error takes the same fallback path as an empty reply, so malformed JSON
            // still ends in a type 1 retry or the plain search.
            if (ApiClient.tryFallback(url, keyword, extra, listener, requestId, type)) {
                // 处理了回退
            } else {
                ApiClient.request(baseUrl, encodedKeyword, encodedExtra, listener, requestId);
            }
        }
    }
}
