/*
 * Turns a source string into a list of danmaku animators. The constructor resolves the source
 * through fetchContent: a local file, an HTTP(S) download, or the literal text itself. It then
 * fills a PlaylistParser, either as plain text or as XML, keeping only cues at or after the
 * requested start time. buildResult converts the first 500 cues with parseItems; each cue's
 * comma-free metadata string sets time, size and colour, and path-type cues also get JSON-driven
 * motion through parseJsonItem. Every stage polls isCanceled, which compares the task's generation
 * with its manager's current generation, and stops early once they differ.
 */
package android;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;

import com.beldero.shark.SharkSecrets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuCallback;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.ItemQueue;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

public final class DanmakuLoader extends BaseDanmakuParser {
    // Used only by the fallback client that retries HTTPS requests which failed with an SSL error.
    public static final X509TrustManager trustAllManager = new X509TrustManager() {
        // Every check defers to the platform default trust manager, which platformTrustManager
        // builds again on each call.
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }
        @Override public X509Certificate[] getAcceptedIssuers() { return platformTrustManager().getAcceptedIssuers(); }
    };
    /**
     * Delegates each hostname check to the default HttpsURLConnection verifier.
     */
    public static final HostnameVerifier allHostsVerifier = new HostnameVerifier() {
        @Override public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    /**
     * Initialising with a null KeyStore loads the platform's default trust store; the first X509
     * manager found is returned, and a factory failure or a missing X509 manager becomes an
     * IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
    /**
     * Both clients are built once when the class loads, so they must stay declared after
     * trustAllManager and allHostsVerifier, which are still null at that point otherwise; volatile
     * lets a replacement client be seen by other threads.
     */
    public static volatile OkHttpClient plainClient = createClient(false);
    public static volatile OkHttpClient sslClient = createClient(true);
    /**
     * Set exactly once by the constructor, so it is never null after construction, even when the
     * content was empty or cancelled.
     */
    public final PlaylistParser parsed;
    public final CancelSignal signal;
    /**
     * Index one past the last cue converted by buildResult; hasMore compares it with the cue
     * count.
     */
    public int endIndex;
    public int pendingCount;
    /**
     * Running counter stamped into each created item; it advances before a JSON cue may be
     * rejected, so the surviving items can have gaps in their indices.
     */
    public int nextIndex;
    /**
     * False until buildResult completes without cancellation; while false, hasMore reports that
     * more work remains.
     */
    public boolean active;
    /**
     * Scale from the 682x438 reference area to the view, set by bind; both stay 0 until bind runs,
     * which collapses every path coordinate to 0.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Blocks on network or file I/O through fetchContent, so it should not run on a thread that
     * must stay responsive.
     */
    public DanmakuLoader(String source, CancelSignal signal, long timeMs) {
        this.signal = signal;
        timeMs = Math.max(0L, timeMs);
        String content = fetchContent(source);
        ParseContext parseCtx = new ParseContext(signal);
        PlaylistParser playlist = new PlaylistParser();
        if (!TextUtils.isEmpty(content)) {
            long threshold = Math.max(0L, timeMs);
            // With a start time, the plain-text parser is tried first.
            if (threshold > 0L) {
                // With a start time of, say, 30000 ms, only plain-text cues at or after 30 s are
                // kept; a cancellation or any hit ends construction here without trying XML.
                PlaylistParser.parseEntries(playlist, content, threshold, parseCtx);
                if (PlaylistParser.isCancelled(parseCtx) || !playlist.entries.isEmpty()) {
                    this.parsed = playlist;
                    return;
                }
            }
            // Finds only the first unescaped '&' whose following text PlaylistParser.isCodecTag
            // rejects, so content needing no change is never copied.
            int amp = -1;
            for (int i = 0, len = content.length(); i < len; i++) {
                char c = content.charAt(i);
                if (c == '&' && !PlaylistParser.isCodecTag(content, i + 1)) { amp = i; break; }
            }
            // Bare ampersands are escaped so the XML parser accepts the text.
            String xml = content;
            if (amp >= 0) {
                StringBuilder sb = new StringBuilder(content.length() + 16);
                sb.append(content, 0, amp);
                for (int i = amp, len = content.length(); i < len; i++) {
                    char c = content.charAt(i);
                    if (c == '&' && !PlaylistParser.isCodecTag(content, i + 1)) {
                        // Everything before the first such '&' was copied unchanged; from there on
                        // each bare '&' is replaced by a fixed five-character string.
                        sb.append(SharkSecrets.r(new int[]{14717, 32893, 19432, 7268, 56752}, 1368535775));
                    } else sb.append(c);
                }
                xml = sb.toString();
            }
            // Becomes true only when the parser reaches the end of the document with at least one
            // cue kept; a parse that ends with no cues still counts as failed.
            boolean xmlOk = false;
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                int event = parser.getEventType();
                while (true) {
                    if (event == XmlPullParser.END_DOCUMENT) {
                        xmlOk = !playlist.entries.isEmpty();
                        break;
                    }
                    if (PlaylistParser.isCancelled(parseCtx)) break;
                    // Only start tags with one specific name are read; all other events are
                    // skipped by parser.next().
                    if (event == XmlPullParser.START_TAG &&
                            SharkSecrets.r(new int[]{14655}, 1368535775).equals(parser.getName())) {
                        String raw = parser.getAttributeValue(null, SharkSecrets.r(new int[]{14635}, 1368535775));
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, so the following next() moves past it.
                        String text = parser.nextText();
                        // A threshold of 0 keeps every cue; otherwise the time parsed from the
                        // attribute must be at or after it, e.g. 29999 is dropped and 30000 kept
                        // for a threshold of 30000.
                        if (!TextUtils.isEmpty(raw) && !TextUtils.isEmpty(text) &&
                                (threshold <= 0L || PlaylistParser.parseTimeMs(raw) >= threshold)) {
                            playlist.entries.add(new PlaylistParser.Cue2(raw, text));
                        }
                    }
                    event = parser.next();
                }
            } catch (Throwable t) {
                // Any parse failure, including one halfway through, discards the XML result and
                // forces the plain-text path below.
                xmlOk = false;
            }
            // Not valid XML: parse the original text as plain text instead.
            if (!xmlOk && !PlaylistParser.isCancelled(parseCtx)) {
                // Cues gathered before an XML failure are dropped so the plain-text pass starts
                // from an empty list; it also reads the original text, not the escaped copy.
                playlist.entries.clear();
                PlaylistParser.parseEntries(playlist, content, threshold, parseCtx);
            }
        }
        this.parsed = playlist;
    }
    /**
     * Builds a client from the shared main client when one exists, so it keeps that client's
     * settings; otherwise it starts fresh with the provider's proxy selector and authenticator.
     */
    public static OkHttpClient createClient(boolean trustAll) {
        OkHttpClient base = NetworkSetup.mainClient;
        OkHttpClient.Builder builder = base != null
                ? base.newBuilder()
                : new OkHttpClient.Builder()
                .proxySelector(NetworkSetup.getProxySelector())
                .proxyAuthenticator(NetworkSetup.getProxyAuthenticator());
        // Each phase gets its own 20-second limit; a read exceeding it raises the
        // SocketTimeoutException that fetchContent retries for some URLs.
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        // Only the fallback client installs the custom socket factory and verifier; the plain
        // client keeps whatever TLS setup the base builder has.
        if (trustAll) {
            builder.sslSocketFactory(new TrustSocketFactory(trustAllManager), trustAllManager)
                    .hostnameVerifier(allHostsVerifier);
        }
        return builder.build();
    }
    /**
     * Converts at most the first 500 cues in one batch; for 1200 cues endIndex becomes 500, so
     * hasMore stays true until later work moves it past the cue count.
     */
    @Override public final ItemQueue buildResult() {
        List<PlaylistParser.Cue2> entries = this.parsed.getEntries();
        int limit = Math.min(entries.size(), 500);
        this.pendingCount = 0;
        this.endIndex = limit;
        List<BaseAnimator> items = this.parseItems(entries, 0, limit);
        // A cancellation during parseItems leaves active false, so hasMore still reports remaining
        // work.
        this.active = !this.isCanceled();
        SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623, 31745, 13975,
                32800, 49883, 4115, 20347, 34176, 52612, 19208, 36834, 50847, 4373, 21177, 34038, 16071, 62806, 47842,
                23384, 7905, 53687, 41336, 25385, 13385, 60771, 42091}, -329456743);
        items.size();
        SharkSecrets.r(new int[]{5476, 44079, 26598, 12386, 61942, 41350, 24445, 6093, 56690, 47688, 31745}, -329456743);
        entries.size();
        int logLevel = SharkConfig.DEFAULT_INDEX;
        // Items are added in cue order; items that failed to parse are simply absent.
        DanmakuList result = new DanmakuList(0, false);
        for (BaseAnimator item : items) result.addItem(item);
        return result;
    }
    /**
     * Reads the entire body into memory, then decides how to decode it: text whose first
     * non-whitespace byte is '<' is decoded directly, whatever the headers say.
     */
    public final String readBody(Response resp) throws IOException {
        if (resp.body() == null) return "";
        byte[] body = resp.body().bytes();
        // An empty or all-whitespace body leaves this false, so it falls through to the header
        // check and decodes to an empty or blank string.
        boolean isPlainXml = false;
        if (body != null) {
            for (byte b : body) {
                char ch = (char) (b & 0xff);
                if (Character.isWhitespace(ch)) continue;
                isPlainXml = ch == '<';
                break;
            }
        }
        if (isPlainXml) return new String(body, SharkSecrets.r(new int[]{5405, 44123, 26576, 12330, 61856}, -329456743));
        // The header lookup defaults to "", which matches neither encoding name, so an unknown or
        // missing value decodes the bytes as they are.
        String encHdr = resp.header(SharkSecrets.r(new int[]{5387, 44128, 26616, 12403, 61949, 41356, 24416, 6030, 56656,
                47644, 31810, 13962, 32801, 49884, 4121, 20345}, -329456743), "");
        if (SharkSecrets.r(new int[]{5423, 44149, 26623, 12407}, -329456743).equalsIgnoreCase(encHdr)) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        } else if (SharkSecrets.r(new int[]{5420, 44138, 26608, 12395, 61945, 41366, 24433}, -329456743)
                .equalsIgnoreCase(encHdr)) {
            try {
                // The first attempt expects a zlib-wrapped stream; a header mismatch raises
                // IOException and leads to the raw retry.
                body = readAll(new InflaterInputStream(new ByteArrayInputStream(body)));
            } catch (IOException e) {
                // Raw deflate stream without zlib header.
                Inflater inf = new Inflater(true);
                try {
                    body = readAll(new InflaterInputStream(new ByteArrayInputStream(body), inf));
                } finally {
                    // end() frees the inflater's native memory, which this explicitly created
                    // Inflater would otherwise hold until garbage collection.
                    inf.end();
                }
            }
        }
        return new String(body, SharkSecrets.r(new int[]{5405, 44123, 26576, 12330, 61856}, -329456743));
    }
    /**
     * Converts cues in the half-open range [from, to); a cue that cannot be parsed yields no item
     * rather than aborting the batch, and cancellation stops the loop at the next cue.
     */
    public final List<BaseAnimator> parseItems(List<PlaylistParser.Cue2> entries, int from, int to) {
        List<BaseAnimator> result = new ArrayList<BaseAnimator>(to - from);
        for (int i = from; i < to && !isCanceled(); i++) {
            PlaylistParser.Cue2 entry = entries.get(i);
            BaseAnimator item = null;
            try {
                String ts = TextUtils.isEmpty(entry.timestamp) ? "" : entry.timestamp;
                // Splitting with limit 5 keeps any extra fields together in the fifth part; fewer
                // than four parts means the cue is skipped.
                String[] parts = ts.split(SharkSecrets.r(new int[]{5476}, -329456743), 5);
                if (parts.length < 4) continue;
                // The second field picks the animator type; when the factory returns null for that
                // mode the cue is skipped.
                int mode = Integer.parseInt(parts[1]);
                item = this.context.animatorFactory.createAnimator(mode, this.context);
                if (item == null) continue;
                // The first field is seconds as a float: "12.5" becomes 12500 ms, with the
                // fraction below a millisecond truncated.
                long ms = (long) (Float.parseFloat(parts[0]) * 1000.0F);
                float size = Float.parseFloat(parts[2]);
                // Text size grows with screen density only above 1.6: density 3.0 gives a factor
                // of 2.4, while 1.5 stays at 1.0.
                float multiplier = Math.max(1.0F, this.density - 0.6F);
                size *= multiplier;
                int color;
                if (AppConfig2.isOptionEnabled()) {
                    int idx = (int) (Math.random() * 16);
                    color = Color.parseColor(AppConfig2.COLORS[idx]);
                } else {
                    // The colour field is masked to 32 bits and forced fully opaque: "16777215"
                    // becomes 0xFFFFFFFF, i.e. -1 (white), and "0" becomes opaque black.
                    color = (int) (0xFF000000L | Long.parseLong(parts[3]) & 0xFFFFFFFFL);
                }
                item.setTime(ms);
                item.mode = this.defaultMode;
                item.textSize = size;
                item.textColor = color;
                // Opaque colours are negative ints, so only pure black (0xFF000000) fails the test
                // and gets a white shadow; white (-1) or red (0xFFFF0000) get a black shadow.
                item.shadowColor = color > -16777216 ? 0xFF000000 : 0xFFFFFFFF;
                item.sequenced = this.context.useSequence;
                item.index = this.nextIndex++;
                String rawText = entry.getText();
                String cleaned = unescapeXml(rawText);
                DanmakuUtils.applyText(item, cleaned);
                // Path-type items whose raw text starts and ends with the expected delimiters must
                // also parse as JSON, or the item is dropped.
                if (item.getType() == 7 && rawText.startsWith(SharkSecrets.r(new int[]{5395}, -329456743)) &&
                        rawText.endsWith(SharkSecrets.r(new int[]{5397}, -329456743)) && !parseJsonItem(item)) {
                    item = null;
                }
            } catch (Throwable t) {
                item = null;
            }
            if (item != null) result.add(item);
        }
        return result;
    }
    /**
     * Synchronized so the three fields are read together consistently with other synchronized
     * members of the class hierarchy.
     */
    public final synchronized boolean hasMore() {
        return !this.active || this.pendingCount > 0 ||
                this.endIndex < this.parsed.getEntries().size();
    }
    /**
     * Walks the cause chain, so an SSLException wrapped by the HTTP client is still found.
     */
    public final boolean isSslError(Throwable t) {
        while (t != null) {
            if (t instanceof SSLException) return true;
            t = t.getCause();
        }
        return false;
    }
    /**
     * Returns "" on cancellation, empty input or any failed download, so the constructor then
     * builds an empty playlist.
     */
    public final String fetchContent(String input) {
        if (isCanceled()) return "";
        if (TextUtils.isEmpty(input)) return "";
        String url = input.trim();
        // Sources with this prefix are read from local storage instead of the network.
        if (url.startsWith(SharkSecrets.r(new int[]{5422, 44134, 26618, 12386}, -329456743))) {
            return FileWriterUtil.readFile(url);
        }
        // Input without the network prefix is returned unchanged, so a caller can pass the cue
        // text itself as the source.
        if (!url.startsWith(SharkSecrets.r(new int[]{5408, 44155, 26594, 12407}, -329456743))) return url;
        try {
            if (isCanceled()) return "";
            // The body is read regardless of the HTTP status code; an error page is returned as
            // content like any other body.
            Response resp = fetchPrimary(url);
            if (isCanceled()) { resp.close(); return ""; }
            String text = this.readBody(resp);
            SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623, 31745,
                    13965, 32817, 49857, 4103, 20286, 34193, 52622, 19208, 36775, 50892, 4443}, -329456743);
            resp.code();
            SharkSecrets.r(new int[]{5476, 44079, 26611, 12393, 61947, 41357, 24432, 6090, 56699, 47637, 31771,
                    14021}, -329456743);
            resp.header(SharkSecrets.r(new int[]{5387, 44128, 26616, 12403, 61949, 41356, 24416, 6030, 56656,
                    47644, 31810, 13962, 32801, 49884, 4121, 20345}, -329456743), "");
            SharkSecrets.r(new int[]{5476, 44079, 26618, 12386, 61942, 41349, 24416, 6091, 56623, 47698},
                    -329456743);
            int logLevel = SharkConfig.DEFAULT_INDEX;
            return text;
        } catch (SocketTimeoutException timeout) {
            // Only URLs matching isRetryableUrl get a single repeat with the same client; a
            // timeout never reaches the SSL branch below, because this catch comes first.
            if (this.isRetryableUrl(url)) {
                try {
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13961, 32810, 49876, 4115, 20286, 34182, 52616, 19201, 36775, 50841, 4366, 21156,
                            33966, 16014, 62789, 47851, 23308, 7920, 53665, 41261, 25387, 13394, 60730, 42026,
                            27367, 43084, 61165, 8428, 29591, 46000, 58754}, -329456743);
                    int logLevel = SharkConfig.DEFAULT_INDEX;
                    if (isCanceled()) return "";
                    // The retry checks cancellation on both sides of the request and closes the
                    // response if cancellation arrives while it is open.
                    Response resp = fetchPrimary(url);
                    if (isCanceled()) { resp.close(); return ""; }
                    String text = this.readBody(resp);
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13975, 32800, 49857, 4101, 20327, 34258, 52617, 19224, 36790, 50822, 4443, 21171,
                            34029, 16074, 62802, 47796, 23384}, -329456743);
                    resp.code();
                    SharkSecrets.r(new int[]{5476, 44079, 26611, 12393, 61947, 41357, 24432, 6090, 56699, 47637,
                            31771, 14021}, -329456743);
                    resp.header(SharkSecrets.r(new int[]{5387, 44128, 26616, 12403, 61949, 41356, 24416, 6030,
                            56656, 47644, 31810, 13962, 32801, 49884, 4121, 20345}, -329456743), "");
                    SharkSecrets.r(new int[]{5476, 44079, 26618, 12386, 61942, 41349, 24416, 6091, 56623, 47698},
                            -329456743);
                    return text;
                } catch (Throwable retryErr) {
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13975, 32800, 49857, 4101, 20327, 34258, 52612, 19230, 36784, 50841, 4361, 21226,
                            33954}, -329456743);
                    retryErr.getMessage();
                    int logLevel = SharkConfig.DEFAULT_INDEX;
                }
            }
            SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623, 31745,
                    13961, 32810, 49876, 4115, 20286, 34199, 52627, 19230, 36781, 50820, 4417, 21232, 34038, 16071,
                    62810, 47851, 23319, 7927, 53676}, -329456743);
        } catch (Throwable plainErr) {
            // SSL failures on HTTPS are retried with the fallback client.
            if (url.startsWith(SharkSecrets.r(new int[]{5408, 44155, 26594, 12407, 61931}, -329456743))
                    && this.isSslError(plainErr)) {
                // Reached only for URLs with the longer secure prefix whose failure has an
                // SSLException somewhere in its cause chain; other errors fall straight through to
                // the empty result.
                try {
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13974, 32822, 49881, 4183, 20328, 34199, 52627, 19205, 36772, 50831, 4443, 21174,
                            34019, 16071, 62811, 47851, 23324, 7854, 53752, 41343, 25378, 13385, 60715, 42034,
                            27307, 43033, 61171, 8429, 29593, 45998, 58782, 7475, 23468, 39871, 63503}, -329456743);
                    int logLevel = SharkConfig.DEFAULT_INDEX;
                    if (isCanceled()) return "";
                    // The fallback client differs only in its socket factory and hostname
                    // verifier; timeouts and proxies match the primary client.
                    Response resp = fetchFallback(url);
                    if (isCanceled()) { resp.close(); return ""; }
                    String text = this.readBody(resp);
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13968, 32811, 49862, 4118, 20344, 34199, 52673, 19231, 36785, 50842, 4443, 21176,
                            34038, 16090, 62791, 47790, 23323, 7917, 53692, 41320, 25469, 13341}, -329456743);
                    resp.code();
                    SharkSecrets.r(new int[]{5476, 44079, 26611, 12393, 61947, 41357, 24432, 6090, 56699, 47637,
                            31771, 14021}, -329456743);
                    resp.header(SharkSecrets.r(new int[]{5387, 44128, 26616, 12403, 61949, 41356, 24416, 6030,
                            56656, 47644, 31810, 13962, 32801, 49884, 4121, 20345}, -329456743), "");
                    SharkSecrets.r(new int[]{5476, 44079, 26618, 12386, 61942, 41349, 24416, 6091, 56623, 47698},
                            -329456743);
                    return text;
                } catch (Throwable retryErr) {
                    SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623,
                            31745, 13968, 32811, 49862, 4118, 20344, 34199, 52673, 19231, 36785, 50842, 4443, 21154,
                            34023, 16090, 62789, 47863, 23384, 7911, 53674, 41343, 25384, 13391, 60771, 42091},
                            -329456743);
                    retryErr.getMessage();
                    int logLevel = SharkConfig.DEFAULT_INDEX;
                }
            }
            SharkSecrets.r(new int[]{5421, 44140, 26622, 12392, 61877, 41350, 24437, 6093, 56696, 47623, 31745,
                    13961, 32810, 49876, 4115, 20286, 34199, 52627, 19230, 36781, 50820, 4417, 21232}, -329456743);
            plainErr.getMessage();
        }
        int logLevel = SharkConfig.DEFAULT_INDEX;
        // Every failed path, including failed retries, ends here with an empty string rather than
        // an exception.
        return "";
    }
    /**
     * Copies in 4 KB chunks until end of stream and always closes the stream, even when a read
     * fails mid-way.
     */
    public final byte[] readAll(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) bos.write(buf, 0, n);
            return bos.toByteArray();
        } finally { is.close(); }
    }
    /**
     * Compares against two fixed prefixes; any other URL gets no timeout retry.
     */
    public final boolean isRetryableUrl(String url) {
        return url.startsWith(SharkSecrets.r(new int[]{5408, 44155, 26594, 12407, 61858, 41421, 24379, 6034, 56615,
                47685, 31759, 14037, 32875, 49797, 4185, 20271, 34248}, -329456743)) ||
                url.startsWith(SharkSecrets.r(new int[]{5408, 44155, 26594, 12407, 61858, 41421, 24379, 6095, 56698,
                        47633, 31808, 13961, 32813, 49882, 4100, 20330, 34248}, -329456743));
    }
    /**
     * Builds a polyline for a path-type item from a point list whose first character is ignored;
     * each segment must hold two numbers or the whole list is abandoned.
     */
    public final void setPoints(BaseAnimator item, String raw) {
        String body = raw.substring(1);
        if (TextUtils.isEmpty(body)) return;
        String[] segs = body.split(SharkSecrets.r(new int[]{5380}, -329456743));
        float[][] pts = new float[segs.length][2];
        for (int i = 0; i < segs.length; i++) {
            String[] xy = segs[i].split(SharkSecrets.r(new int[]{5476}, -329456743));
            // Returning here leaves the item without segments instead of using a partial list.
            if (xy.length < 2) return;
            pts[i][0] = Float.parseFloat(xy[0]);
            pts[i][1] = Float.parseFloat(xy[1]);
        }
        float sx = this.scaleX;
        float sy = this.scaleY;
        // Points are scaled by the view factors from bind: with scaleX 2 and scaleY 0.5, (100, 50)
        // becomes (200, 25); the cast expects every type-7 item to be a PathAnimator.
        if (item.getType() == 7 && pts.length != 0 && pts[0].length == 2) {
            for (float[] pt : pts) { pt[0] *= sx; pt[1] *= sy; }
            ((PathAnimator) item).buildSegments(pts);
        }
    }
    /**
     * Reads the item's raw data as a JSON array of strings; at least five entries with non-empty
     * text at index 4 are required, and any parse error returns false so parseItems drops the
     * item.
     */
    public final boolean parseJsonItem(BaseAnimator item) {
        String[] raw;
        int len;
        try {
            JSONArray arr = new JSONArray(item.rawData);
            len = arr.length();
            raw = new String[len];
            for (int i = 0; i < len; i++) raw[i] = arr.getString(i);
        } catch (JSONException err) { return false; }
        if (len < 5 || TextUtils.isEmpty(raw[4])) return false;
        try {
            DanmakuUtils.applyText(item, raw[4]);
            float rawX = Float.parseFloat(raw[0]);
            float rawY = Float.parseFloat(raw[1]);
            String[] alphaParts = raw[2].split(SharkSecrets.r(new int[]{5477}, -329456743));
            // The alpha field holds a start value and an optional end value as fractions: 1 and
            // 0.5 give 255 and 127; without an end value the alpha stays constant.
            int alphaS = (int) (Float.parseFloat(alphaParts[0]) * 255);
            int alphaE = alphaParts.length > 1 ? (int) (Float.parseFloat(alphaParts[1]) * 255) : alphaS;
            // The display duration is in seconds: "4.5" gives 4500 ms, which also becomes the
            // default move duration.
            long initDur = (long) (Float.parseFloat(raw[3]) * 1000.0F);
            float strokeW = 0.0F, strokeA = 0.0F;
            if (len >= 7) { strokeW = Float.parseFloat(raw[5]); strokeA = Float.parseFloat(raw[6]); }
            float rawDestX = rawX, rawDestY = rawY;
            long moveDur = initDur, delay = 0L;
            // Motion fields are read only with eleven or more entries; otherwise the destination
            // equals the start and the delay stays 0.
            if (len >= 11) {
                rawDestX = Float.parseFloat(raw[7]);
                rawDestY = Float.parseFloat(raw[8]);
                if (!TextUtils.isEmpty(raw[9])) moveDur = Long.parseLong(raw[9]);
                if (!TextUtils.isEmpty(raw[10])) delay = (long) Float.parseFloat(raw[10]);
            }
            // Relative coordinates are scaled to the 682x438 reference area.
            float startX = this.hasPercent(raw[0]) ? rawX * 682.0F : rawX;
            // A coordinate whose text contains the hasPercent marker is a fraction of the
            // reference area: x 0.5 becomes 341 and y 0.5 becomes 219.
            float startY = this.hasPercent(raw[1]) ? rawY * 438.0F : rawY;
            float destX = len >= 8 && this.hasPercent(raw[7]) ? rawDestX * 682.0F : rawDestX;
            float destY = len >= 9 && this.hasPercent(raw[8]) ? rawDestY * 438.0F : rawDestY;
            // The timer runs for the full display duration, independent of the move duration and
            // delay.
            item.timer = new FrameTimer(initDur);
            item.strokeWidth = strokeW;
            item.strokeAlpha = strokeA;
            // Start and destination are still in reference units here; the factory receives the
            // view scale factors to map them.
            this.context.animatorFactory.setupPath(item, startX, startY, destX, destY, moveDur, delay, this.scaleX, this.scaleY);
            this.context.animatorFactory.setAlphaRange(item, alphaS, alphaE, initDur);
            // With twelve or more entries, a matching keyword at index 11 turns the shadow off.
            if (len >= 12 && SharkSecrets.r(new int[]{5436, 44157, 26595, 12386}, -329456743).equalsIgnoreCase(raw[11])) {
                item.shadowColor = 0;
            }
            // Entry 13 enables smoothing only when it equals one specific string; any other value
            // disables it.
            if (len >= 14) {
                ((PathAnimator) item).smooth = SharkSecrets.r(new int[]{5496}, -329456743).equals(raw[13]);
            }
            // An optional point list at index 15 replaces the straight path, built by setPoints.
            if (len >= 15 && !TextUtils.isEmpty(raw[14])) this.setPoints(item, raw[14]);
            return true;
        } catch (Throwable err) { return false; }
    }
    /**
     * Must run before items are built, since scaleX and scaleY feed setupPath and setPoints; a
     * 1364x876 view gives 2.0 on both axes.
     */
    @Override public final BaseDanmakuParser bind(DanmakuCallback callback) {
        super.bind(callback);
        this.scaleX = this.viewWidth / 682.0F;
        this.scaleY = this.viewHeight / 438.0F;
        return this;
    }
    /**
     * Null or empty text becomes ""; text without '&' is returned as is, skipping the five scans.
     */
    public final String unescapeXml(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // The five replacements run in order over the whole string each time, so text produced by
        // one step can be matched by a later one.
        if (text.indexOf('&') < 0) return text;
        return text.replace(SharkSecrets.r(new int[]{5486, 44142, 26619, 12407, 61859}, -329456743),
                        SharkSecrets.r(new int[]{5486}, -329456743))
                .replace(SharkSecrets.r(new int[]{5486, 44158, 26595, 12392, 61932, 41433}, -329456743),
                        SharkSecrets.r(new int[]{5482}, -329456743))
                .replace(SharkSecrets.r(new int[]{5486, 44142, 26598, 12392, 61931, 41433}, -329456743),
                        SharkSecrets.r(new int[]{5487}, -329456743))
                .replace(SharkSecrets.r(new int[]{5486, 44136, 26594, 12348}, -329456743),
                        SharkSecrets.r(new int[]{5494}, -329456743))
                .replace(SharkSecrets.r(new int[]{5486, 44131, 26594, 12348}, -329456743),
                        SharkSecrets.r(new int[]{5492}, -329456743));
    }
    /**
     * Null counts as having no marker, so a missing coordinate string is treated as absolute.
     */
    public final boolean hasPercent(String s) {
        return s != null && s.contains(SharkSecrets.r(new int[]{5478}, -329456743));
    }
    /**
     * Executes synchronously on the calling thread; the caller owns the returned Response and must
     * close it.
     */
    public final Response fetchPrimary(String url) throws IOException {
        Request req = new Request.Builder().url(url).get().build();
        Response r = plainClient.newCall(req).execute();
        return r;
    }
    /**
     * Same request as fetchPrimary, but sent through sslClient.
     */
    public final Response fetchFallback(String url) throws IOException {
        Request req = new Request.Builder().url(url).get().build();
        Response r = sslClient.newCall(req).execute();
        return r;
    }
    // A load task is stale once its manager has moved on to a newer generation.
    public final boolean isCanceled() {
        // A null signal never cancels.
        CancelSignal signal = this.signal;
        if (signal != null) {
            // The signal must be a LoadTask, otherwise the cast throws.
            LoadTask task = (LoadTask) signal;
            DanmakuController manager = task.owner;
            // A newer request raises the manager's generation, so every older task now reports
            // cancellation.
            if (task.generation != manager.requestCounter.get()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marker type with no methods; isCanceled relies on the concrete task class behind it.
     */
    public interface CancelSignal {
    }
}
