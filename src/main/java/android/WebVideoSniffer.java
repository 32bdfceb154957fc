/*
 * Loads a page in a hidden WebView and checks every URL it requests, navigates to or downloads
 * against keyword lists, then reports the first accepted URL once to a callback on the main
 * thread. load() resets all state, takes a fresh request id, reuses or creates the WebView, and
 * replaces the executor and HTTP client. It then installs a SnifferWebClient and a download
 * listener and posts a 30-second TimeoutTask. Every entry point sends its URL through handleUrl,
 * which either reports it, drops it, or hands it to an EventDispatchTask (kind 2) on the executor. The volatile
 * stopped flag and requestId together make late callbacks from an old page, or any callback after
 * a result, return without effect.
 */
package android;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldero.shark.SharkSecrets;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class WebVideoSniffer {
    /**
     * Substrings searched case-insensitively anywhere in the URL, including its query; the first
     * hit makes handleUrl report the URL at once. These are used only while extraKeywords is
     * empty.
     */
    public final String[] EXTENSION_KEYWORDS = new String[]{SharkSecrets.r(new int[]{4992, 43652, 24899, 13972, 63302}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43652, 24832, 14037}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43652, 24832, 13957}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43648, 24835, 13964}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43652, 24859, 13975}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43663, 24860, 13975}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43678, 24853, 13955, 63251}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43652, 24863, 13975}, 1098799630),
            SharkSecrets.r(new int[]{4992, 43652, 24900, 13975}, 1098799630),
            SharkSecrets.r(new int[]{5080, 43648, 24852, 13956, 63249, 42843, 22943, 4405, 56263}, 1098799630)};
    /**
     * Exclusion substrings: a URL containing any of them skips keyword matching but still reaches
     * the background probe. When extraMediaKeywords is non-empty it replaces this list completely
     * rather than adding to it.
     */
    public final String[] CONTENT_KEYWORDS = new String[]{SharkSecrets.r(new int[]{5068, 43654, 24852, 13976}, 1098799630),
            SharkSecrets.r(new int[]{5065, 43654, 24863, 13958, 63250, 42849}, 1098799630),
            SharkSecrets.r(new int[]{5056, 43654, 24835, 13957, 63248}, 1098799630),
            SharkSecrets.r(new int[]{5009, 43674, 24909}, 1098799630),
            SharkSecrets.r(new int[]{5009, 43676, 24834, 13965, 63299}, 1098799630),
            SharkSecrets.r(new int[]{5059, 43738, 24837, 14041, 63312, 42868, 22917}, 1098799630),
            SharkSecrets.r(new int[]{5086, 43653, 24849, 13976, 63259, 42870}, 1098799630)};
    /**
     * Each entry is compared with a fixed SharkSecrets.r prefix in front of it, against the
     * lower-cased URL path with the query and fragment removed. A hit drops the URL with no probe
     * at all.
     */
    public final String[] BLOCKED_EXTENSIONS = new String[]{SharkSecrets.r(new int[]{5059, 43648, 24862}, 1098799630),
            SharkSecrets.r(new int[]{5062, 43674}, 1098799630), SharkSecrets.r(new int[]{5085, 43673}, 1098799630),
            SharkSecrets.r(new int[]{5082, 43665, 24836}, 1098799630),
            SharkSecrets.r(new int[]{5086, 43655, 24855}, 1098799630),
            SharkSecrets.r(new int[]{5060, 43673, 24855}, 1098799630),
            SharkSecrets.r(new int[]{5065, 43648, 24854}, 1098799630),
            SharkSecrets.r(new int[]{5069, 43674, 24835}, 1098799630),
            SharkSecrets.r(new int[]{5060, 43674}, 1098799630),
            SharkSecrets.r(new int[]{5063, 43658, 24863}, 1098799630),
            SharkSecrets.r(new int[]{5085, 43679, 24855}, 1098799630),
            SharkSecrets.r(new int[]{5062, 43677, 24861, 13965}, 1098799630),
            SharkSecrets.r(new int[]{5081, 43654, 24854, 13959}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24859}, 1098799630),
            SharkSecrets.r(new int[]{5082, 43677, 24854}, 1098799630)};
    public final String[] VIDEO_URL_PATTERNS = new String[]{SharkSecrets.r(new int[]{5080, 43648, 24852, 13956, 63249, 42795, 22943, 4405, 56263},
            1098799630),
            SharkSecrets.r(new int[]{5080, 43648, 24852, 13956, 63249, 42795, 22943, 4470, 56198, 48300}, 1098799630),
            SharkSecrets.r(new int[]{5080, 43648, 24852, 13956, 63249, 42795, 22931, 4403, 56208}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24832, 13965, 63255, 42855, 22931, 4401, 56218, 48379, 31401, 12332,
            34523, 50302, 5884, 18824, 33649, 52064, 19967, 35158, 49276}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24832, 13965, 63255, 42855, 22931, 4401, 56218, 48379, 31401, 12332,
            34517, 50237, 5877, 18902, 33653, 52087, 19962, 35144, 49269, 6067, 21595, 33300, 14381, 62390, 48157,
            24044, 6152}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24832, 13965, 63255, 42855, 22931, 4401, 56218, 48379, 31401, 12332,
            34510, 50211, 5876, 18847, 33633, 52085, 19942}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43676, 24852, 13960, 63249, 42795, 22943, 4405, 56214, 48371, 31410, 12401,
            34511}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43676, 24852, 13960, 63249, 42795, 22922, 4456, 56222, 48356, 31394, 12388,
            34518, 50209, 5885}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24832, 13965, 63255, 42855, 22931, 4401, 56218, 48379, 31401, 12332,
            34503, 50226, 5858, 18832, 33599, 52095, 19943, 35144}, 1098799630),
            SharkSecrets.r(new int[]{5071, 43673, 24832, 13965, 63255, 42855, 22931, 4401, 56218, 48379, 31401, 12332,
            34517, 50237, 5877, 18902, 33657, 52084, 19879, 35159, 49251, 6121, 21572, 33359, 14384, 62396, 48132},
            1098799630)};

    /**
     * Used only to construct the WebView inside load.
     */
    public final Context androidContext;

    // ═══ 后台线程池（4 线程，丢弃策略）═══
    public ThreadPoolExecutor executor;
    /**
     * Replaced on every load after dispatcher().cancelAll() on the old client, so calls made for
     * an older page don't run on past it.
     */
    public OkHttpClient httpClient;
    /**
     * Concurrent because handleUrl is reached from shouldInterceptRequest, which WebView calls off
     * the UI thread, as well as from UI-thread callbacks. add() returning false is the duplicate
     * check. The set is cleared only in load.
     */
    public final Set<String> seenUrls = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    // ═══ 用户自定义扩展 ═══
    public final HashSet<String> extraKeywords = new HashSet<>();
    /**
     * When non-empty, replaces CONTENT_KEYWORDS as the exclusion list, just as a non-empty
     * extraKeywords replaces EXTENSION_KEYWORDS. handleUrl snapshots both sets with toArray;
     * fillSet is the helper that fills them.
     */
    public final HashSet<String> extraMediaKeywords = new HashSet<>();

    // ═══ 超时 30s ═══
    private static final long SNIFF_TIMEOUT = 30_000L;

    /**
     * Has no methods. load's failure paths cast it to SniffManager.Listener to call onFailure, so
     * callers must pass an object of that type.
     */
    public interface SniffCallback {
    }

    // ═══ 页面加载完成后执行的脚本 ═══
    public volatile String script;

    // ═══ 请求追踪 ═══
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Id of the active load. Each callback compares its captured id with this field and returns
     * early on a mismatch, which makes events from a superseded page harmless.
     */
    public volatile int requestId;
    public volatile String currentUrl;

    /**
     * reportResult copies this into a local before the null check, so a concurrent load can't swap
     * it between the check and the post.
     */
    public volatile SniffCallback callback;

    // ═══ 嗅探结束标志 ═══
    public volatile boolean stopped;

    /**
     * Creates an initial executor and client so reset() has something to shut down on the first
     * load; load then replaces both.
     */
    public WebVideoSniffer(Context context) {
        androidContext = context;
        executor = (ThreadPoolExecutor) newExecutor();
        httpClient = newHttpClient();
    }

    /**
     * Replaces the set's contents with the trimmed, non-blank pieces of value split on a
     * SharkSecrets.r pattern. A null or empty value leaves the set empty. Repeated pieces collapse
     * to one because output is a set.
     */
    public static void fillSet(Set<String> output, String value) {
        output.clear();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String[] items = value.split(SharkSecrets.r(new int[]{5106, 43669}, 1098799630));
        for (String item : items) {
            if (!TextUtils.isEmpty(item.trim())) {
                output.add(item.trim());
            }
        }
    }

    /**
     * Four fixed threads with an unbounded queue, so the queue never fills. DiscardPolicy
     * therefore only applies after shutdown: tasks submitted after shutdownNow are dropped
     * silently instead of throwing RejectedExecutionException.
     */
    public static ExecutorService newExecutor() {
        return new ThreadPoolExecutor(4, 4, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Two formats are accepted. Text that starts and ends with the SharkSecrets.r markers is read
     * as a JSONObject, keeping every non-empty key with its optString value. Otherwise, if the
     * text contains a separator marker, it is split into lines and each line is cut at its first
     * colon (char 58). Any exception is swallowed and the entries collected so far are returned;
     * empty input returns an empty map.
     */
    public static Map<String, String> parseHeaders(String raw) {
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(raw)) {
            return result;
        }
        String trimmed = raw.trim();
        try {
            if (trimmed.startsWith(SharkSecrets.r(new int[]{5077}, 1098799630))
                    && trimmed.endsWith(SharkSecrets.r(new int[]{5075}, 1098799630))) {
                JSONObject json = new JSONObject(trimmed);
                for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    if (!TextUtils.isEmpty(key)) {
                        result.put(key, json.optString(key, ""));
                    }
                }
            } else if (trimmed.contains(SharkSecrets.r(new int[]{5012}, 1098799630))) {
                String[] lines = trimmed.split(SharkSecrets.r(new int[]{5106, 43675, 24911, 14013, 63248}, 1098799630));
                for (String line : lines) {
                    int idx = line.indexOf(58);
                    if (idx > 0) {
                        String k = line.substring(0, idx).trim();
                        String v = line.substring(idx + 1).trim();
                        // Lines with an empty name or value are dropped, and a repeated name keeps
                        // the last value seen.
                        if (!k.isEmpty() && !v.isEmpty()) {
                            result.put(k, v);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static OkHttpClient newHttpClient() {
        // Short timeouts (5 s to connect, 8 s to read) keep probe requests from holding pool
        // threads for long.
        return new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(8L, TimeUnit.SECONDS).followRedirects(true).build();
    }

    /**
     * Filter order: stopped, empty and duplicate URLs are dropped first, then stale request ids,
     * then blocked suffixes, then exclusion keywords, then match keywords. Only a URL that
     * survives all of these without a keyword hit is probed. Because seenUrls.add runs before the
     * id check, a URL from a stale request is still marked as seen.
     */
    public static void handleUrl(WebVideoSniffer sniffer, String videoUrl, int reqId) {
        if (sniffer.stopped || TextUtils.isEmpty(videoUrl) || !sniffer.seenUrls.add(videoUrl)) {
            return;
        }
        if (reqId != sniffer.requestId) {
            return;
        }
        // 去掉 ? 和 # 之后的部分再比对后缀
        String path = videoUrl.toLowerCase();
        int queryIdx = path.indexOf(63);
        if (queryIdx >= 0) {
            path = path.substring(0, queryIdx);
        }
        // The fragment is searched for only after the query is cut, so a '#' inside the query is
        // already gone. Example: "a.x?b#c" becomes "a.x".
        int fragmentIdx = path.indexOf(35);
        if (fragmentIdx >= 0) {
            path = path.substring(0, fragmentIdx);
        }
        for (String suffix : sniffer.BLOCKED_EXTENSIONS) {
            if (path.endsWith(SharkSecrets.r(new int[]{4992}, 1098799630) + suffix)) {
                return;
            }
        }
        String matched = null;
        String lowerUrl = videoUrl.toLowerCase();
        // Unlike the suffix test, the keyword tests look at the whole lower-cased URL, query
        // included.
        String[] excludeKeywords = sniffer.extraMediaKeywords.isEmpty()
                ? sniffer.CONTENT_KEYWORDS
                : sniffer.extraMediaKeywords.toArray(new String[0]);
        boolean excluded = false;
        for (String keyword : excludeKeywords) {
            if (!TextUtils.isEmpty(keyword) && lowerUrl.contains(keyword.toLowerCase())) {
                excluded = true;
                break;
            }
        }
        // An excluded URL leaves matched null, so it falls through to the probe below instead of
        // being dropped.
        if (!excluded) {
            String[] keywords = sniffer.extraKeywords.isEmpty()
                    ? sniffer.EXTENSION_KEYWORDS
                    : sniffer.extraKeywords.toArray(new String[0]);
            for (String keyword : keywords) {
                if (!TextUtils.isEmpty(keyword) && lowerUrl.contains(keyword.toLowerCase())) {
                    matched = keyword;
                    break;
                }
            }
        }
        if (matched != null) {
            sniffer.reportResult(videoUrl, reqId);
            return;
        }
        // 无法直接判定时交给后台线程处理
        ThreadPoolExecutor pool = sniffer.executor;
        // The executor may already be shut down by reset or load; the check avoids submitting to a
        // dead pool. Any later race is absorbed by DiscardPolicy.
        if (pool != null && !pool.isShutdown() && !sniffer.stopped) {
            sniffer.executor.execute(new EventDispatchTask(sniffer, videoUrl, reqId, 2));
        }
    }

    /**
     * The first call that passes the checks sets stopped, so later handleUrl and reportResult
     * calls return early. Delivery to the callback happens through CancelLoadTask on the main
     * thread. With no callback the sniff still ends but nothing is posted.
     */
    public final void reportResult(String videoUrl, int reqId) {
        if (stopped || reqId != requestId) {
            return;
        }
        stopped = true;
        SniffCallback cb = callback;
        if (cb == null) {
            return;
        }
        mainHandler.post(new CancelLoadTask(this, reqId, cb, videoUrl));
    }

    public final void reset() {
        // Removing every pending message also cancels the previous TimeoutTask and any queued
        // CancelLoadTask, so an old result can't reach the new callback.
        mainHandler.removeCallbacksAndMessages(null);
        stopped = false;
        if (webView != null) {
            // WebView failures are swallowed so that the executor and client below are always shut
            // down.
            try {
                webView.resumeTimers();
                webView.stopLoading();
                webView.loadUrl(SharkSecrets.r(new int[]{5071, 43659, 24863, 13972, 63242, 42814, 22928, 4393, 56210,
                        48378, 31404}, 1098799630));
                webView.clearCache(false);
                webView.clearHistory();
            } catch (Throwable ignored) {
            }
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Created lazily by the first successful load and reused afterwards; it is set back to null if
     * construction fails.
     */
    public WebView webView;
    // ── userAgent 从 WebView 设置读取 ──
    public String userAgent;

    /**
     * Calls WebView methods directly, so it must run on the thread that owns the WebView;
     * mainHandler posts to the main looper. reset() runs first so that nothing from the previous
     * request can fire after the new id is set.
     */
    public final void load(final String url, final SniffCallback callback) {
        reset();
        // Each load gets a new id; for example, the second load gets 2, so callbacks still
        // carrying 1 are ignored.
        final int currentId = requestCounter.incrementAndGet();
        requestId = currentId;
        this.callback = callback;
        currentUrl = url;
        if (webView == null) {
            try {
                webView = new WebView(androidContext);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setLoadsImagesAutomatically(false);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setSupportMultipleWindows(false);
                settings.setMediaPlaybackRequiresUserGesture(false);
                if (Build.VERSION.SDK_INT >= 21) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // Read once after creation and applied again on every load below.
                userAgent = settings.getUserAgentString();
            } catch (Throwable error) {
                // Clearing the field lets the next load try creating the WebView again.
                webView = null;
                SharkSecrets.r(new int[]{38928, 62446, 12157, 21454, 38015, 55381, 49543, 17536, 47185}, 1098799630);
                ((SniffManager.Listener) callback).onFailure();
                return;
            }
        }
        // The WebView is cleared here as well, because reset() only touches a WebView that already
        // existed.
        webView.resumeTimers();
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(false);
        webView.loadUrl(SharkSecrets.r(new int[]{5071, 43659, 24863, 13972, 63242, 42814, 22928, 4393, 56210, 48378, 31404},
                1098799630));
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        // ── 开启嗅探 ──
        stopped = false;
        // Clearing here lets URLs from a previous page be reported again on this load.
        seenUrls.clear();
        // reset() has normally shut this down already; the check avoids calling shutdownNow twice
        // before the replacement is made.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        executor = (ThreadPoolExecutor) newExecutor();
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
        httpClient = newHttpClient();
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        try {
            // The client captures currentId, so its callbacks compare against the live requestId
            // and go quiet once another load starts.
            webView.setWebViewClient(new SnifferWebClient(currentId, url));
            webView.setWebChromeClient(new WebChromeClient());
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String videoUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    if (stopped || currentId != requestId) {
                        return;
                    }
                    WebVideoSniffer.handleUrl(WebVideoSniffer.this, videoUrl, currentId);
                }
            });
            // Extra headers go only on this direct load of the target URL, not on the fixed URL
            // loaded before it.
            if (!extraHeaders.isEmpty()) {
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadUrl(url);
            }
        } catch (Throwable error) {
            SharkSecrets.r(new int[]{16654, 9620, 24869, 14003, 63282, 63494, 1994}, 1098799630);
            ((SniffManager.Listener) callback).onFailure();
            return;
        }
        // The timeout carries the id, and the next reset() removes it, so it only ever acts for
        // this load.
        mainHandler.postDelayed(new TimeoutTask(this, callback, currentId, 1), SNIFF_TIMEOUT);
    }

    // ═══ 主线程 Handler ═══
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ═══ 额外 Headers ═══
    public final HashMap<String, String> extraHeaders = new HashMap<String, String>();

    /**
     * One instance per load. Every override first checks stopped and its own id against the
     * sniffer's, and only observes URLs: responses always come from super.
     */
    public final class SnifferWebClient extends WebViewClient {
        public final int requestId;
        public final String pageUrl;
        public final boolean reloadWithHeaders;
        public boolean scriptInjected;

        public SnifferWebClient(int requestId, String pageUrl) {
            this.requestId = requestId;
            this.pageUrl = pageUrl;
            this.reloadWithHeaders = false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes a resource with a certificate error fail instead of loading.
            handler.cancel();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (stopped || requestId != WebVideoSniffer.this.requestId) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                WebVideoSniffer.handleUrl(WebVideoSniffer.this, url, requestId);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Finish events whose URL equals this fixed string return before any other check or
            // script.
            String ignoredUrl = SharkSecrets.r(new int[]{21754, 60862, 9770, 29089, 45119, 57355, 7845, 22044, 40103, 64463, 15769},
                    -1659611029);
            if (TextUtils.equals(url, ignoredUrl)) {
                return;
            }
            if (requestId != WebVideoSniffer.this.requestId) {
                return;
            }
            if (stopped) {
                return;
            }
            if (reloadWithHeaders && !scriptInjected) {
                scriptInjected = true;
                if (!extraHeaders.isEmpty()) {
                    view.loadUrl(pageUrl, extraHeaders);
                } else {
                    view.loadUrl(pageUrl);
                }
                return;
            }
            // Runs after each finish that passes the checks; the result is discarded and failures
            // are swallowed.
            if (!TextUtils.isEmpty(script)) {
                try {
                    view.evaluateJavascript(script, null);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (stopped || requestId != WebVideoSniffer.this.requestId) {
                return super.shouldInterceptRequest(view, request);
            }
            if (request.getUrl() != null) {
                WebVideoSniffer.handleUrl(WebVideoSniffer.this, request.getUrl().toString(), requestId);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!stopped && requestId == WebVideoSniffer.this.requestId) {
                WebVideoSniffer.handleUrl(WebVideoSniffer.this, request.getUrl().toString(), requestId);
            }
            return stopped;
        }
    }
}
