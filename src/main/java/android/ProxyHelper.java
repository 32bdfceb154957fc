/*
 * Static HTTP proxy helpers that fetch a URL taken from a parameter map through the shared
 * NetworkSetup client. They answer either by rewriting the text body line by line, wrapping each
 * URL so that it points back at the local proxy address, or by streaming the raw body with a
 * chosen content type and selected response headers. buildProxyUrl and buildQuery write the proxy
 * URLs that later come back to proxyRequest as parameters, and buildRequest turns those parameters
 * back into request headers. Results are Object arrays of status, content type, body stream and
 * optionally headers. Every failure is logged and reported as null.
 */
package android;

import com.github.catvod.crawler.SpiderDebug;
import com.beldero.shark.SharkSecrets;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no per-call state; the only shared static is the compiled pattern, and every method reads
 * the shared client from NetworkSetup at call time.
 */
public final class ProxyHelper {

    /**
     * Compiled once from a decoded expression; rewriteLines uses group 1 of each match as the URL
     * embedded in a tag line and replaces the whole match.
     */
    public static final Pattern variablePattern = Pattern.compile(
            SharkSecrets.decodeInts(new int[]{53991, 27559, 40997, 63424, 13888, 26160, 39093, 53255, 6861, 32213, 48112, 61750, 18333}, 1957967820)
    );

    /**
     * Reads two fixed keys: one holds the URL-encoded target and the other selects the branch. A
     * missing key makes decode or equals throw NullPointerException, which the outer catch turns
     * into null, so callers get null rather than an exception despite the throws clause. The
     * rewrite branch returns a null fourth element, while the streaming branch returns a header
     * map.
     */
    public static Object[] proxyRequest(Map<String, String> params) throws Exception {
        try {
            // `mode` holds the still-encoded target URL, while `m` is the value compared against
            // the mode strings below.
            String mode = params.get(SharkSecrets.decodeInts(new int[]{53959, 27527, 40960}, 1957967820));
            String m = params.get(SharkSecrets.decodeInts(new int[]{53958, 27532, 40988, 63384}, 1957967820));
            // The same charset name is used for every URL encode and decode in this class, so URLs
            // encoded by buildProxyUrl decode back unchanged here.
            String targetUrl = URLDecoder.decode(mode, SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            OkHttpClient client = NetworkSetup.mainClient;
            // This value is the one rewriteLines assigns to nested lines, so nested URLs re-enter
            // this rewrite branch rather than being streamed.
            boolean rewriteBody = m.equals(SharkSecrets.decodeInts(new int[]{53983, 27590, 40985, 63429}, 1957967820));

            if (rewriteBody) {
                Request req = buildRequest(targetUrl, params);
                Response resp = executeCall(client, req);
                try {
                    // A non-2xx status becomes an IOException carrying the code; it is caught
                    // below and the method returns null, while the finally block still closes the
                    // response.
                    if (!resp.isSuccessful()) {
                        throw new IOException(SharkSecrets.decodeInts(new int[]{54015, 27590, 41017, 63429, 13890, 26186, 39051, 53288, 6810, 32237, 48040, 61803, 18335, 1321, 55276, 34957, 16996, 2686, 36082, 18456, 379, 55016, 38238, 17168, 63860, 12974, 32027, 40166, 55581, 5656, 26327}, 1957967820) + resp.code());
                    }
                    // The whole body is read into memory before the finally closes the response;
                    // reading after close would fail.
                    String content = resp.body().string();
                    // Uses the URL of the request that actually produced the response, which
                    // OkHttp may have reached through redirects, so relative lines resolve against
                    // the content's real location.
                    String finalUrl = resp.request().url().toString();
                    // The incoming params serve as the header map, so buildQuery can copy their
                    // header values into every rewritten proxy URL.
                    String rewritten = rewriteLines(content, finalUrl, params);
                    String bodyType = SharkSecrets.decodeInts(new int[]{53971, 27525, 40988, 63377, 13835, 26235, 39055, 53293, 6790, 32231, 48053, 61744, 18377, 1313, 55273, 35018, 17001, 2667, 36070, 18516, 361, 54959, 38215, 17160, 63793, 12970, 32001, 40176, 55572}, 1957967820);
                    // Re-encoded with the same charset as the decode above; the rewritten text is
                    // served from memory, so nothing here holds the connection open.
                    InputStream body = new ByteArrayInputStream(rewritten.getBytes(SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820)));
                    return new Object[]{200, bodyType, body, null};
                } finally {
                    resp.close();
                }
            }

            // Three other mode values select raw streaming; two of them are also the values
            // rewriteLines writes into proxy URLs for plain lines and for its first tag case.
            if (m.equals(SharkSecrets.decodeInts(new int[]{53958, 27526}, 1957967820))
                    || m.equals(SharkSecrets.decodeInts(new int[]{53983, 27536, 40968, 63380, 13827}, 1957967820))
                    || m.equals(SharkSecrets.decodeInts(new int[]{53977, 27536, 40981}, 1957967820))) {
                Request request = buildRequest(targetUrl, params);
                Response resp = executeCall(client, request);
                // This branch has no finally, so the response is closed by hand before throwing;
                // the code is read first because it is needed in the message.
                if (!resp.isSuccessful()) {
                    int code = resp.code();
                    resp.close();
                    throw new IOException(SharkSecrets.decodeInts(new int[]{54015, 27536, 40968, 63380, 13827, 26168, 39100, 53308, 6814, 32253, 48062, 61804, 18379, 1391, 55275, 34949, 16993, 2679, 36083, 18524, 300, 55030, 38211, 17164, 63804, 13037, 32023, 40173, 55580, 5703, 26317, 42141}, 1957967820) + code);
                }
                int code = resp.code();
                // The response stays open here; ResponseBodyStream takes ownership, and the caller
                // must close the returned stream to release the connection.
                String bodyType = resolveBodyType(m, targetUrl, resp);
                InputStream body = new ResponseBodyStream(resp);
                Map<String, String> headers = collectHeaders(resp);
                return new Object[]{code, bodyType, body, headers};
            }

            // Any other mode value is rejected; like the errors above, it ends as a logged null
            // result.
            throw new IllegalArgumentException(SharkSecrets.decodeInts(new int[]{54011, 27547, 40986, 63388, 13838, 26225, 39050, 53369, 6811, 32241, 48043, 61818, 18309, 1391}, 1957967820) + m);

        } catch (Exception e) {
            // Catches everything thrown above, including the method's own IOException and
            // IllegalArgumentException.
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * Follows one redirect of the given URL, then fetches the target and returns its body.
     */
    public static Object[] proxyAfterRedirect(Map<String, String> params) throws Exception {
        try {
            // Same parameter key and charset as proxyRequest.
            String targetUrl = URLDecoder.decode(params.get(SharkSecrets.decodeInts(new int[]{53959, 27527, 40960}, 1957967820)), SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            OkHttpClient client = NetworkSetup.mainClient;
            // Costs one extra round trip: a request with redirects disabled just to read the
            // target, then a second request to that target.
            String finalUrl = resolveRedirect(targetUrl);
            // This request carries none of the header parameters that buildRequest would copy.
            Response resp = executeCall(client, new Request.Builder().url(finalUrl).build());
            try {
                if (!resp.isSuccessful()) {
                    throw new IOException(SharkSecrets.decodeInts(new int[]{54015, 27590, 41017, 63429, 13890, 26186, 39051, 53288, 6810, 32237, 48040, 61803, 18335, 1321, 55276, 34957, 16996, 2686, 36082, 18456, 379, 55016, 38238, 17168, 63860, 12974, 32027, 40166, 55581, 5656, 26327}, 1957967820) + resp.code());
                }
                String content = resp.body().string();
                // The same one-character prefix strip as rewriteLines, applied once, so only a
                // single leading occurrence is removed.
                if (content.startsWith(SharkSecrets.decodeInts(new int[]{11341}, 1957967820))) {
                    content = content.substring(1);
                }
                String bodyType = SharkSecrets.decodeInts(new int[]{53971, 27525, 40988, 63377, 13835, 26235, 39055, 53293, 6790, 32231, 48053, 61744, 18377, 1313, 55273, 35018, 17001, 2667, 36070, 18516, 361, 54959, 38215, 17160, 63793, 12970, 32001, 40176, 55572}, 1957967820);
                // getBytes() here uses the platform default charset, unlike the named charset in
                // proxyRequest.
                InputStream body = new ByteArrayInputStream(content.getBytes());
                // A three-element result, so there is no headers slot.
                return new Object[]{200, bodyType, body};
            } finally {
                resp.close();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * Returns the redirect target of the given URL, or the URL itself if the server does not redirect.
     */
    public static String resolveRedirect(String url) throws IOException {
        OkHttpClient mainClient = NetworkSetup.mainClient;
        // Reuses the main client's configuration when one exists; otherwise it builds a client
        // with only NetworkSetup's proxy selector and authenticator.
        OkHttpClient.Builder builder = mainClient != null
                ? mainClient.newBuilder()
                : new OkHttpClient.Builder()
                    .proxySelector(NetworkSetup.getProxySelector())
                    .proxyAuthenticator(NetworkSetup.getProxyAuthenticator());
        // With redirects disabled, a 3xx response is returned as-is, so its header can be read
        // instead of being followed.
        OkHttpClient client = builder.followRedirects(false).build();

        Request request = new Request.Builder()
                .url(url)
                .build();
        Response resp = client.newCall(request).execute();
        try {
            // In OkHttp, isRedirect is true for 300, 301, 302, 303, 307 and 308. Only one hop is
            // resolved here, even if the target redirects again.
            if (resp.isRedirect()) {
                String loc = resp.header(SharkSecrets.decodeInts(new int[]{54014, 27546, 40975, 63388, 13846, 26225, 39041, 53303}, 1957967820));
                if (loc != null) {
                    // Resolves a relative header value against the request URL; resolve returns
                    // null for an unparseable value, and the original URL is then returned.
                    HttpUrl resolved = resp.request().url().resolve(loc);
                    if (resolved != null) return resolved.toString();
                }
            }
            return url;
        } finally {
            // Always closes the probe response; its body is never read.
            resp.close();
        }
    }

    /**
     * Targets starting with either of two fixed prefixes are returned unchanged. Every other
     * target is made absolute and URL-encoded after a root made of the local address, a fixed
     * path, the unencoded type, the header query and a fixed suffix, so the encoded target is
     * always the final value. Null inputs become empty strings, and any parse failure prints a
     * trace and returns null.
     */
    public static String buildProxyUrl(String host, String proxyUrl, String type, Map<String, String> headerMap) {
        try {
            if (host == null) host = "";
            if (proxyUrl == null) proxyUrl = "";
            String target = proxyUrl.trim();
            if (target.startsWith(SharkSecrets.decodeInts(new int[]{53974, 27540, 40984, 63388, 13912}, 1957967820))
                    || target.startsWith(SharkSecrets.decodeInts(new int[]{53968, 27545, 40963, 63391, 13912}, 1957967820))) {
                return target;
            }

            // A malformed host or target throws URISyntaxException here, which gives the null
            // return.
            URI base = new URI(host.trim());
            URI current = new URI(target);
            // buildQuery runs on every call, so each proxy URL repeats the header values from the
            // map.
            String root = ConfigManager.getInstance().getAddress(true) + SharkSecrets.decodeInts(new int[]{53954, 27527, 40963, 63365, 13851, 26151, 39049, 53302, 6866, 32228, 48050, 61801, 18394, 1385, 55289, 34973, 17016, 2686, 36011}, 1957967820) + type + buildQuery(headerMap) + SharkSecrets.decodeInts(new int[]{53908, 27520, 40990, 63377, 13919}, 1957967820);

            // Targets with either of these prefixes are treated as absolute and encoded as parsed.
            if (target.startsWith(SharkSecrets.decodeInts(new int[]{53978, 27521, 40984, 63373, 13912, 26167, 39105}, 1957967820))
                    || target.startsWith(SharkSecrets.decodeInts(new int[]{53978, 27521, 40984, 63373, 13841, 26146, 39105, 53366}, 1957967820))) {
                return root + URLEncoder.encode(current.toString(), SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            } else if (target.startsWith(SharkSecrets.decodeInts(new int[]{53896, 27610, 41027}, 1957967820))) {
                // Prepends only the base scheme to the target, so the host part must already be in
                // the target.
                return root + URLEncoder.encode(new URI(base.getScheme() + target).toString(), SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            } else if (target.startsWith(SharkSecrets.decodeInts(new int[]{53917, 27610}, 1957967820))) {
                // Prepends the base scheme and a fixed one-character string to a target with this
                // prefix.
                return root + URLEncoder.encode(new URI(base.getScheme() + SharkSecrets.decodeInts(new int[]{53896}, 1957967820) + target).toString(), SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            } else {
                return root + URLEncoder.encode(base.resolve(target).toString(), SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the upstream request, copying the known header parameters onto it.
     */
    public static Request buildRequest(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder().url(url);
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53959, 27540}, 1957967820), SharkSecrets.decodeInts(new int[]{53991, 27526, 40969, 63375, 13903, 26201, 39049, 53308, 6785, 32252}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53959, 27526, 40969, 63375, 13903, 26233, 39049, 53308, 6785, 32252}, 1957967820), SharkSecrets.decodeInts(new int[]{53991, 27526, 40969, 63375, 13903, 26201, 39049, 53308, 6785, 32252}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53991, 27526, 40969, 63375, 13903, 26201, 39049, 53308, 6785, 32252}, 1957967820), SharkSecrets.decodeInts(new int[]{53991, 27526, 40969, 63375, 13903, 26201, 39049, 53308, 6785, 32252}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53952, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820), SharkSecrets.decodeInts(new int[]{53984, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53984, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820), SharkSecrets.decodeInts(new int[]{53984, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53981, 27527, 40965, 63386, 13835, 26230}, 1957967820), SharkSecrets.decodeInts(new int[]{54013, 27527, 40965, 63386, 13835, 26230}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{54013, 27527, 40965, 63386, 13835, 26230}, 1957967820), SharkSecrets.decodeInts(new int[]{54013, 27527, 40965, 63386, 13835, 26230}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53969, 27546, 40963, 63382, 13835, 26237}, 1957967820), SharkSecrets.decodeInts(new int[]{54001, 27546, 40963, 63382, 13835, 26237}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{54001, 27546, 40963, 63382, 13835, 26237}, 1957967820), SharkSecrets.decodeInts(new int[]{54001, 27546, 40963, 63382, 13835, 26237}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53952, 27540, 40962, 63386, 13831}, 1957967820), SharkSecrets.decodeInts(new int[]{53984, 27540, 40962, 63386, 13831}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53984, 27540, 40962, 63386, 13831}, 1957967820), SharkSecrets.decodeInts(new int[]{53984, 27540, 40962, 63386, 13831}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53971, 27542, 40975, 63384, 13842, 26220}, 1957967820), SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220}, 1957967820), SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{53971, 27542, 40975, 63384, 13842, 26220, 39107, 53301, 6798, 32230, 48060, 61802, 18398, 1320, 55272}, 1957967820), SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220, 39107, 53269, 6798, 32230, 48060, 61802, 18398, 1320, 55272}, 1957967820));
        copyRequestHeader(builder, params, SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220, 39107, 53269, 6798, 32230, 48060, 61802, 18398, 1320, 55272}, 1957967820), SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220, 39107, 53269, 6798, 32230, 48060, 61802, 18398, 1320, 55272}, 1957967820));
        return builder.build();
    }

    /**
     * Logs the message to stderr and rethrows, so callers still see the IOException; other
     * exception types pass through unlogged.
     */
    public static Response executeCall(OkHttpClient client, Request request) throws IOException {
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            System.err.println(SharkSecrets.decodeInts(new int[]{44515, 5417, 11163, 39871, 26976, 14368, 26612}, 1957967820) + e.getMessage());
            throw e;
        }
    }

    /**
     * Splits the body into lines and keeps blank lines verbatim. Tag lines, whose trimmed form
     * starts with a fixed one-character prefix, have each pattern match replaced by a wrapped
     * proxy URL. Every other line is replaced whole by its proxy URL. A separator is appended
     * after every line, including the last.
     */
    public static String rewriteLines(String body, String baseUrl, Map<String, String> headerMap) {
        if (body == null) return "";
        // Removes a single leading occurrence of a fixed character before line processing.
        if (body.startsWith(SharkSecrets.decodeInts(new int[]{11341}, 1957967820))) {
            body = body.substring(1);
        }
        // Line endings are normalised in two steps, a two-character sequence and then each '\r',
        // before splitting, so mixed endings yield one entry per line.
        body = body.replace(SharkSecrets.decodeInts(new int[]{53951, 27647}, 1957967820), SharkSecrets.decodeInts(new int[]{53944}, 1957967820));
        body = body.replace('\r', '\n');
        // A limit of -1 keeps trailing empty strings, so trailing blank lines survive the rewrite.
        String[] lines = body.split(SharkSecrets.decodeInts(new int[]{53944}, 1957967820), -1);
        StringBuilder result = new StringBuilder();
        // Carries the choice made on one tag line over to the next URL line; blank lines skip the
        // loop body and leave it untouched.
        boolean nextLineNested = false;

        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) {
                result.append(line);
                result.append(SharkSecrets.decodeInts(new int[]{53944}, 1957967820));
                continue;
            }

            if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{53905}, 1957967820))) {
                Matcher matcher = variablePattern.matcher(line);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    String originUrl = matcher.group(1);
                    // Tested on the uppercased but untrimmed line, so the match ignores case but
                    // leading whitespace prevents any prefix match.
                    String upperLine = line.toUpperCase();
                    String mode;
                    if (upperLine.startsWith(SharkSecrets.decodeInts(new int[]{53905, 27568, 41012, 63401, 13903, 26176, 39107, 53266, 6826, 32209}, 1957967820))
                            || upperLine.startsWith(SharkSecrets.decodeInts(new int[]{53905, 27568, 41012, 63401, 13903, 26176, 39107, 53258, 6826, 32219, 48008, 61782, 18416, 1281, 55200, 34991, 16973, 2626}, 1957967820))) {
                        // This mode gets special treatment in resolveBodyType, which gives it a
                        // fixed content type when the response has none.
                        mode = SharkSecrets.decodeInts(new int[]{53977, 27536, 40981}, 1957967820);
                    } else if (isNestedUrl(originUrl)
                            || upperLine.startsWith(SharkSecrets.decodeInts(new int[]{53905, 27568, 41012, 63401, 13903, 26176, 39107, 53264, 6850, 32206, 48009, 61790, 18418, 1290, 55200, 34999, 16988, 2633, 36051, 18553, 321, 54956, 38243, 17206, 63762}, 1957967820))) {
                        // A URL that looks nested, or a line with this third prefix, is sent back
                        // through proxyRequest's rewrite branch.
                        mode = SharkSecrets.decodeInts(new int[]{53983, 27590, 40985, 63429}, 1957967820);
                    } else {
                        mode = SharkSecrets.decodeInts(new int[]{53983, 27536, 40968, 63380, 13827}, 1957967820);
                    }
                    String proxyUrl = SharkSecrets.decodeInts(new int[]{53991, 27559, 40997, 63424, 13888}, 1957967820)
                            + buildProxyUrl(baseUrl, originUrl, mode, headerMap)
                            + SharkSecrets.decodeInts(new int[]{53904}, 1957967820);
                    // quoteReplacement stops '$' or '\' in the URL from being read as group
                    // references by appendReplacement.
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(proxyUrl));
                }
                // appendTail keeps the text after the last match; a tag line with no match passes
                // through unchanged.
                matcher.appendTail(sb);
                result.append(sb.toString());
                result.append(SharkSecrets.decodeInts(new int[]{53944}, 1957967820));
                // Set only by this prefix on the trimmed line, and the check is case-sensitive,
                // unlike the uppercase checks above.
                nextLineNested = trimmed.startsWith(SharkSecrets.decodeInts(new int[]{53905, 27568, 41012, 63401, 13903, 26176, 39107, 53258, 6843, 32218, 48030, 61790, 18418, 1378, 55236, 34986, 16974}, 1957967820));
            } else {
                // A URL line is rewritten as nested when the previous tag line asked for it or
                // when its own path has a nested suffix; otherwise it is streamed.
                String type = !nextLineNested && !isNestedUrl(trimmed)
                        ? SharkSecrets.decodeInts(new int[]{53983, 27536, 40968, 63380, 13827}, 1957967820)
                        : SharkSecrets.decodeInts(new int[]{53983, 27590, 40985, 63429}, 1957967820);
                // The untrimmed line is passed in; buildProxyUrl trims it itself.
                result.append(buildProxyUrl(baseUrl, line, type, headerMap));
                result.append(SharkSecrets.decodeInts(new int[]{53944}, 1957967820));
                nextLineNested = false;
            }
        }
        // A fixed four-character sequence left in the output is collapsed to the separator.
        return result.toString().replace(SharkSecrets.decodeInts(new int[]{53998, 27547, 41008, 63379}, 1957967820), SharkSecrets.decodeInts(new int[]{53944}, 1957967820));
    }

    /**
     * Null and empty values are ignored, so an empty parameter never clears a header.
     */
    public static void copyRequestHeader(Request.Builder builder, Map<String, String> params, String key, String headerName) {
        String v = params.get(key);
        if (v != null && v.length() != 0) {
            builder.header(headerName, v);
        }
    }

    /**
     * The query keys written here are parameter keys that buildRequest reads, so header values
     * survive into the next proxied request. Only four of the seven headers are carried this way.
     * Unlike buildRequest, the first key found for a query key wins, because appendParam skips
     * keys that are already present.
     */
    public static String buildQuery(Map<String, String> params) throws Exception {
        StringBuilder param = new StringBuilder();
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53991, 27526, 40969, 63375, 13903, 26201, 39049, 53308, 6785, 32252}, 1957967820), SharkSecrets.decodeInts(new int[]{53959, 27540}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53959, 27526, 40969, 63375, 13903, 26233, 39049, 53308, 6785, 32252}, 1957967820), SharkSecrets.decodeInts(new int[]{53959, 27540}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53984, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820), SharkSecrets.decodeInts(new int[]{53952, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53952, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820), SharkSecrets.decodeInts(new int[]{53952, 27536, 40970, 63384, 13840, 26237, 39068}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{54013, 27527, 40965, 63386, 13835, 26230}, 1957967820), SharkSecrets.decodeInts(new int[]{53981, 27527, 40965, 63386, 13835, 26230}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53981, 27527, 40965, 63386, 13835, 26230}, 1957967820), SharkSecrets.decodeInts(new int[]{53981, 27527, 40965, 63386, 13835, 26230}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{54001, 27546, 40963, 63382, 13835, 26237}, 1957967820), SharkSecrets.decodeInts(new int[]{53969, 27546, 40963, 63382, 13835, 26237}, 1957967820));
        appendParam(param, params, SharkSecrets.decodeInts(new int[]{53969, 27546, 40963, 63382, 13835, 26237}, 1957967820), SharkSecrets.decodeInts(new int[]{53969, 27546, 40963, 63382, 13835, 26237}, 1957967820));
        return param.toString();
    }

    /**
     * Deduplicates by searching for the same separator, key and assignment text it appends. Only
     * the value is URL-encoded; the key is written as given.
     */
    public static void appendParam(StringBuilder param, Map<String, String> params, String key, String queryKey) throws Exception {
        if (param.indexOf(SharkSecrets.decodeInts(new int[]{53908}, 1957967820) + queryKey + SharkSecrets.decodeInts(new int[]{53903}, 1957967820)) >= 0) {
            return;
        }
        String v = params.get(key);
        if (v == null || v.length() == 0) return;
        param.append(SharkSecrets.decodeInts(new int[]{53908}, 1957967820));
        param.append(queryKey);
        param.append(SharkSecrets.decodeInts(new int[]{53903}, 1957967820));
        param.append(URLEncoder.encode(v, SharkSecrets.decodeInts(new int[]{53991, 27553, 41002, 63440, 13914}, 1957967820)));
    }

    /**
     * Compared in lowercase and with everything from the first '?' (character code 63) removed, so
     * query strings cannot hide or fake one of the two suffixes.
     */
    public static boolean isNestedUrl(String url) {
        if (url == null) return false;
        String lower = url.toLowerCase();
        int idx = lower.indexOf(63);
        if (idx >= 0) lower = lower.substring(0, idx);
        return lower.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27544, 41055, 63368, 13914}, 1957967820))
                || lower.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27544, 41055, 63368}, 1957967820));
    }

    /**
     * Priority: a non-empty response content-type header, then the special mode, then suffix rules
     * on the lowercased URL path without its query, then a fixed default. A null targetUrl falls
     * straight through to the default.
     */
    public static String resolveBodyType(String m, String targetUrl, Response resp) {
        String headerValue = resp.header(SharkSecrets.decodeInts(new int[]{54001, 27546, 40962, 63369, 13831, 26230, 39066, 53364, 6843, 32241, 48043, 61818}, 1957967820));
        if (headerValue != null && headerValue.length() > 0) return headerValue;
        if (SharkSecrets.decodeInts(new int[]{53977, 27536, 40981}, 1957967820).equals(m)) {
            return SharkSecrets.decodeInts(new int[]{53971, 27525, 40988, 63377, 13835, 26235, 39055, 53293, 6790, 32231, 48053, 61744, 18384, 1324, 55289, 34945, 17020, 2614, 36069, 18508, 382, 55012, 38219, 17173}, 1957967820);
        }
        String lowerUrl = targetUrl == null ? "" : targetUrl.toLowerCase();
        int idx = lowerUrl.indexOf(63);
        if (idx >= 0) lowerUrl = lowerUrl.substring(0, idx);
        if (lowerUrl.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27544, 41048, 63374}, 1957967820))
                || lowerUrl.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27544, 40988, 63433}, 1957967820))
                || lowerUrl.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27544, 41048, 63371}, 1957967820))) {
            return SharkSecrets.decodeInts(new int[]{53956, 27548, 40968, 63384, 13837, 26167, 39043, 53289, 6875}, 1957967820);
        }
        if (lowerUrl.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27540, 40973, 63390}, 1957967820))) {
            return SharkSecrets.decodeInts(new int[]{53971, 27520, 40968, 63380, 13837, 26167, 39055, 53304, 6796}, 1957967820);
        }
        if (lowerUrl.endsWith(SharkSecrets.decodeInts(new int[]{53916, 27523, 40984, 63369}, 1957967820))) {
            return SharkSecrets.decodeInts(new int[]{53958, 27536, 40980, 63369, 13901, 26222, 39066, 53293}, 1957967820);
        }
        return SharkSecrets.decodeInts(new int[]{53956, 27548, 40968, 63384, 13837, 26167, 39043, 53289, 6877, 32252}, 1957967820);
    }

    /**
     * Copies at most four named response headers, in a fixed insertion order kept by
     * LinkedHashMap. Absent or empty ones are left out; OkHttp's header() returns the last value
     * of a repeated header.
     */
    public static Map<String, String> collectHeaders(Response resp) {
        Map<String, String> headers = new LinkedHashMap<String, String>();
        putResponseHeader(resp, headers, SharkSecrets.decodeInts(new int[]{54001, 27546, 40962, 63369, 13831, 26230, 39066, 53364, 6845, 32233, 48053, 61816, 18394}, 1957967820));
        putResponseHeader(resp, headers, SharkSecrets.decodeInts(new int[]{54003, 27542, 40975, 63384, 13842, 26220, 39107, 53259, 6798, 32230, 48060, 61818, 18380}, 1957967820));
        putResponseHeader(resp, headers, SharkSecrets.decodeInts(new int[]{54001, 27546, 40962, 63369, 13831, 26230, 39066, 53364, 6819, 32237, 48053, 61816, 18379, 1319}, 1957967820));
        putResponseHeader(resp, headers, SharkSecrets.decodeInts(new int[]{54001, 27540, 40975, 63381, 13831, 26165, 39085, 53302, 6785, 32252, 48041, 61808, 18387}, 1957967820));
        return headers;
    }

    /**
     * Keys are stored under the name as given, not as the server spelled it.
     */
    public static void putResponseHeader(Response resp, Map<String, String> headers, String name) {
        String value = resp.header(name);
        if (value != null && value.length() > 0) {
            headers.put(name, value);
        }
    }

    /**
     * Body stream that also closes its response when closed.
     */
    public static final class ResponseBodyStream extends FilterInputStream {
        public final Response response;

        public ResponseBodyStream(Response response) {
            super(response.body().byteStream());
            this.response = response;
        }

        @Override
        public final void close() throws IOException {
            try {
                super.close();
            } finally {
                response.close();
            }
        }
    }
}
