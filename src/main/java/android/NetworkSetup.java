/*
 * Builds the shared OkHttp clients and keeps them in static fields. initNetwork reads a server
 * list as JSON from Hawk, falling back to a built-in default. It fills serverUrls with display
 * names and uses the stored selection to choose a DNS-over-HTTPS endpoint and optional bootstrap
 * addresses. A bootstrap client backs that resolver. The main, no-redirect and API clients then
 * resolve names through CustomDns and share one proxy selector and authenticator. The clients are
 * finally handed to OkHttpHolder, the media source factory and an image loader singleton that can
 * be installed only once.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;
import com.beldero.util.net.OkProxySelector;
import com.beldero.util.net.ProxyAuthenticator;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import okhttp3.internal.Version;

public final class NetworkSetup {

    public static OkHttpClient mainClient = null;
    public static OkHttpClient noRedirectClient = null;
    public static OkHttpClient apiClient;
    /**
     * Null until initNetwork builds it; CustomDns falls back to the system resolver meanwhile.
     */
    public static DnsOverHttps dnsOverHttps;
    /**
     * Index 0 is a fixed first entry; stored servers follow from index 1, which is why selections
     * are 1-based.
     */
    public static ArrayList<String> serverUrls = new ArrayList<>();
    public static OkProxySelector proxySelector;
    public static ProxyAuthenticator proxyAuthenticator;

    public static void initNetwork() {
        // Stored selection: 0 means the fixed first entry, and n means the n-th server in the JSON
        // array.
        int serverKey = Hawk.get(SharkSecrets.r(new int[]{63903, 16595, 35661, 56555, 7518, 19747, 46027}, 1664545897), 0);
        JsonArray alternativeDns = null;
        boolean loggingEnabled;
        try {
            // Cleared first so repeated calls do not append duplicate names.
            serverUrls.clear();
            serverUrls.add(SharkSecrets.r(new int[]{43144, 54609}, 1664545897));
            String json = Hawk.get(SharkSecrets.r(new int[]{63903, 16595, 35661, 56555, 7489, 19746, 46024, 64382},
                    1664545897), "");
            // An empty stored string selects the built-in JSON list instead.
            JsonArray array = JsonParser.parseString(json.isEmpty()
                    ? SharkSecrets.r(new int[]{63904, 16583, 35591, 56538, 7498, 19772, 46018, 64306, 12700,
                    22241, 37040, 23336, 59225, 11812, 64744, 41869, 26979, 8487, 42925, 25373, 10855, 65010,
                    48707, 26643, 53877, 6640, 22089, 47035, 62018, 15697, 19857, 36827, 55530, 389, 18576,
                    34326, 17583, 603, 52303, 40804, 24351, 2342, 61907, 46913, 30478, 5285, 56034, 40042,
                    44622, 57551, 14632, 24783, 42849, 59047, 25910, 43692, 61439, 16119, 28869, 43580, 37093,
                    22260, 33587, 25773, 47922, 32524, 2473, 49508, 39652, 17477, 1747, 50214, 33396, 52179,
                    3662, 22931, 37782, 52182, 13314, 30164, 46273, 54161, 6371, 20872, 59470, 41859, 25656,
                    9594, 58723, 39793, 9205, 59857, 48836, 30771, 12983, 5123, 22031, 38138, 52194, 12668,
                    31161, 36503, 52089, 707, 17825, 34518, 51011, 31464, 49524, 36536, 24324, 6935, 54599,
                    46226, 30484, 12530, 60044, 36957, 24290, 60529, 10825, 25880, 42924, 59159, 8588, 23027,
                    57348, 12266, 31838, 45600, 62527, 22506, 6227, 53678, 34859, 32600, 16039, 52633, 33325,
                    18373, 1769, 51297, 33416, 48085, 3832, 19751, 40329, 54143, 6024, 30402, 47451, 61963,
                    11290, 24072, 40219, 43720, 25456, 9938, 57822, 43173, 25480, 7350, 44290, 27801, 15012},
                    1664545897) : json).getAsJsonArray();
            // Example: with 3 servers, a key of 3 is kept and maps to array entry 2, while a key
            // of 4 is reset to 0 both in storage and locally.
            if (serverKey > array.size()) {
                Hawk.put(SharkSecrets.r(new int[]{63903, 16595, 35661, 56555, 7518, 19747, 46027}, 1664545897), 0);
                serverKey = 0;
            }
            for (int i = 0; i < array.size(); i++) {
                JsonObject jsonServer = array.get(i).getAsJsonObject();
                // A server without the alias field still gets a fixed name, so serverUrls always
                // ends one longer than the array.
                String alias = jsonServer.has(SharkSecrets.r(new int[]{63893, 16605, 35656, 56529}, 1664545897))
                        ? jsonServer.get(SharkSecrets.r(new int[]{63893, 16605, 35656, 56529}, 1664545897)).getAsString()
                        : SharkSecrets.r(new int[]{63918, 16594, 35662, 56538, 7492, 19750, 46025, 64304, 12776,
                        22176, 37119, 55859}, 1664545897);
                serverUrls.add(alias);
                // Only the selected server's address list is kept, for bootstrapping DoH below.
                if (serverKey == (i + 1)) {
                    alternativeDns = jsonServer.has(SharkSecrets.r(new int[]{63890, 16588, 35670}, 1664545897))
                            ? jsonServer.getAsJsonArray(SharkSecrets.r(new int[]{63890, 16588, 35670}, 1664545897))
                            : null;
                }
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        // This builder produces only the bootstrap client that carries the DoH queries.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxySelector(getProxySelector());
        builder.proxyAuthenticator(getProxyAuthenticator());
        loggingEnabled = Hawk.get(SharkSecrets.r(new int[]{63903, 16601, 35655, 56513, 7500, 19726, 46024, 64352, 12739,
                22191}, 1664545897), false);
        LoggingInterceptor logger = new LoggingInterceptor(SharkSecrets.r(new int[]{63924, 16599, 35680, 56524, 7492,
                19713, 46027, 64369, 12767, 22180, 37088}, 1664545897));
        // When logging is on, the interceptor gets level 4 and INFO; otherwise it gets level 1 and
        // OFF. The same choice is repeated for each client.
        if (loggingEnabled) {
            logger.setPrintLevel(4);
            logger.colorLevel = Level.INFO;
        } else {
            logger.setPrintLevel(1);
            logger.colorLevel = Level.OFF;
        }
        builder.addInterceptor(logger);
        try {
            // Installs a TLS socket factory over the platform default trust manager. If that
            // fails, the error is printed and the builder keeps OkHttp's default TLS setup.
            disableSslVerification(builder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // 100 × 1024 × 1024 = 104,857,600 bytes of response cache, kept in a subfolder of the app
        // cache directory.
        final long SIZE_OF_CACHE = 100 * 1024 * 1024;
        builder.cache(new Cache(new File(App.instance.getCacheDir().getAbsolutePath(),
                SharkSecrets.r(new int[]{63903, 16595, 35661, 56535, 7498, 19762, 46031, 64373}, 1664545897)),
                SIZE_OF_CACHE));
        OkHttpClient bootstrapClient = builder.build();
        List<InetAddress> bootstrapAddresses = null;
        // The key is read again from Hawk, so a reset to 0 above yields an empty URL here.
        String dohUrl = getServerUrl(Hawk.get(SharkSecrets.r(new int[]{63903, 16595, 35661, 56555, 7518, 19747, 46027},
                1664545897), 0));
        // Bootstrap addresses are used only when the selected server listed them and its URL
        // differs from one fixed value; otherwise the resolver looks up the DoH host itself.
        if (alternativeDns != null && !dohUrl.equals(SharkSecrets.r(new int[]{63891, 16584, 35665, 56516,
                7512, 19819, 45960, 64319, 12738, 22190, 37114, 55928, 27782, 11891, 64678, 41858, 26917, 8508, 42924,
                25436, 10804, 64957, 48646, 26691, 53860}, 1664545897))) bootstrapAddresses = resolveAddresses(alternativeDns);
        // An empty URL leaves the resolver unset rather than parsed, because HttpUrl.get rejects
        // strings that are not valid URLs; CustomDns then uses the system resolver.
        dnsOverHttps = dohUrl.isEmpty() ? null : new DnsOverHttps.Builder().client(bootstrapClient).url(HttpUrl.get(dohUrl)).bootstrapDnsHosts(bootstrapAddresses).build();
        OkHttpClient.Builder mainClientBuilder = new OkHttpClient.Builder();
        loggingEnabled = Hawk.get(SharkSecrets.r(new int[]{63903, 16601, 35655, 56513, 7500, 19726, 46024, 64352, 12739,
                22191}, 1664545897), false);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(SharkSecrets.r(new int[]{63924, 16599, 35682,
                56539}, 1664545897));
        if (loggingEnabled) {
            loggingInterceptor.setPrintLevel(4);
            loggingInterceptor.colorLevel = Level.INFO;
        } else {
            loggingInterceptor.setPrintLevel(1);
            loggingInterceptor.colorLevel = Level.OFF;
        }
        mainClientBuilder.addInterceptor(loggingInterceptor);
        // All three timeouts are 20 seconds for the main client.
        mainClientBuilder.readTimeout(20000, TimeUnit.MILLISECONDS);
        mainClientBuilder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        mainClientBuilder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        // CustomDns reads dnsOverHttps at lookup time, so the resolver must be built before this
        // client sends requests.
        mainClientBuilder.dns(new CustomDns());
       mainClientBuilder.proxySelector(getProxySelector());
        mainClientBuilder.proxyAuthenticator(getProxyAuthenticator());
        try {
            disableSslVerification(mainClientBuilder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Sets the user agent to OkHttp's own version string.
        Utils.setUserAgent(Version.userAgent());
        OkHttpClient httpClient = mainClientBuilder.build();
        OkHttpHolder clientConfig = OkHttpHolder.InstanceHolder.INSTANCE;
        Objects.requireNonNull(httpClient, "okHttpClient == null");
        // The same client object is published both to OkHttpHolder and to mainClient.
        clientConfig.okHttpClient = httpClient;
        mainClient = httpClient;
        // The builder is reused after build, so mainClient keeps following redirects while
        // noRedirectClient, built next, does not.
        mainClientBuilder.followRedirects(false);
        mainClientBuilder.followSslRedirects(false);
        noRedirectClient = mainClientBuilder.build();
        // mainClient was just assigned, so this derives from it. That shares its connection pool
        // and dispatcher and copies its interceptors, so API requests pass through two logging
        // interceptors.
        OkHttpClient.Builder apiClientBuilder = mainClient != null ? mainClient.newBuilder() : new OkHttpClient.Builder();
        loggingEnabled = Hawk.get(SharkSecrets.r(new int[]{63903, 16601, 35655, 56513, 7500, 19726, 46024, 64352, 12739,
                22191}, 1664545897), false);
        LoggingInterceptor apiLoggingInterceptor = new LoggingInterceptor(SharkSecrets.r(new int[]{63924, 16599, 35680,
                56524, 7492, 19713, 46027, 64369, 12767, 22180, 37088}, 1664545897));
        if (loggingEnabled) {
            apiLoggingInterceptor.setPrintLevel(4);
            apiLoggingInterceptor.colorLevel = Level.INFO;
        } else {
            apiLoggingInterceptor.setPrintLevel(1);
            apiLoggingInterceptor.colorLevel = Level.OFF;
        }
        apiClientBuilder.addInterceptor(apiLoggingInterceptor);
        // Retries and redirects are switched on explicitly for API calls.
        apiClientBuilder.retryOnConnectionFailure(true);
        apiClientBuilder.followRedirects(true);
        apiClientBuilder.followSslRedirects(true);
        apiClientBuilder.proxySelector(getProxySelector());
        apiClientBuilder.proxyAuthenticator(getProxyAuthenticator());
        try {
            disableSslVerification(apiClientBuilder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        apiClientBuilder.dns(new CustomDns());
        apiClient = apiClientBuilder.build();
        MediaSourceFactory mediaSourceFactory = MediaSourceFactory.getInstance(App.instance);
        // The media source factory uses the API client.
        mediaSourceFactory.mediaClient = apiClient;
        // The dispatcher is shared with apiClient, so the limit of 10 requests per host applies to
        // both.
        mainClient.dispatcher().setMaxRequestsPerHost(10);
        OkHttp3Downloader downloader = new OkHttp3Downloader(mainClient);
        Context context = App.instance;
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        context = context.getApplicationContext();
        Bitmap.Config preferredConfig = Bitmap.Config.RGB_565;
        // The config is a constant, so this check never fails.
        if (preferredConfig == null) throw new IllegalArgumentException("Bitmap config must not be null.");
        LruCache memoryCache = new LruCache(context);
        // The image loader is built over mainClient through Downloader, with one memory cache and
        // RGB_565 preferred; the builder adds the executor, dispatcher and stats.
        Picasso picasso = new Picasso.Builder(context).downloader(downloader).memoryCache(memoryCache)
                .defaultBitmapConfig(preferredConfig).build();
        // The singleton is assigned only while it is null, so a second initNetwork call rebuilds
        // every client and then throws IllegalStateException here.
        Picasso.setSingletonInstance(picasso);
    }

    /**
     * Any failure is rethrown as a RuntimeException, which every caller in initNetwork catches and
     * prints.
     */
    public static synchronized void disableSslVerification(OkHttpClient.Builder builder) {
        try {
            X509TrustManager trustManager = defaultTrustManager();
            SSLSocketFactory factory = new TlsSocketFactory(trustManager);
            builder.sslSocketFactory(factory, trustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                // The first X509 manager found is used; the method throws if the platform offers
                // none.
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Created lazily under the class lock, so all clients share one selector instance.
     */
    public static synchronized OkProxySelector getProxySelector() {
        if (proxySelector == null) {
            proxySelector = new OkProxySelector();
        }
        return proxySelector;
    }

    public static synchronized ProxyAuthenticator getProxyAuthenticator() {
        if (proxyAuthenticator == null) {
            // Built over the same shared selector, so proxy choice and credentials stay
            // consistent.
            proxyAuthenticator = new ProxyAuthenticator(getProxySelector());
        }
        return proxyAuthenticator;
    }

    /**
     * Re-parses the stored JSON on every call. Indexes 1 to serverUrls.size() - 1 map to array
     * entry index - 1; index 0 or any out-of-range index returns "". The bound uses serverUrls, so
     * initNetwork must have filled it first.
     */
    public static String getServerUrl(int index) {
        String json = Hawk.get(SharkSecrets.r(new int[]{63903, 16595, 35661, 56555, 7489, 19746, 46024, 64382}, 1664545897),
                "");
        JsonArray array = JsonParser.parseString(json.isEmpty()
                ? SharkSecrets.r(new int[]{63904, 16583, 35591, 56538, 7498, 19772, 46018, 64306, 12700, 22241, 37040,
                23336, 59225, 11812, 64744, 41869, 26979, 8487, 42925, 25373, 10855, 65010, 48707, 26643, 53877, 6640,
                22089, 47035, 62018, 15697, 19857, 36827, 55530, 389, 18576, 34326, 17583, 603, 52303, 40804, 24351,
                2342, 61907, 46913, 30478, 5285, 56034, 40042, 44622, 57551, 14632, 24783, 42849, 59047, 25910, 43692,
                61439, 16119, 28869, 43580, 37093, 22260, 33587, 25773, 47922, 32524, 2473, 49508, 39652, 17477, 1747,
                50214, 33396, 52179, 3662, 22931, 37782, 52182, 13314, 30164, 46273, 54161, 6371, 20872, 59470, 41859,
                25656, 9594, 58723, 39793, 9205, 59857, 48836, 30771, 12983, 5123, 22031, 38138, 52194, 12668, 31161,
                36503, 52089, 707, 17825, 34518, 51011, 31464, 49524, 36536, 24324, 6935, 54599, 46226, 30484, 12530,
                60044, 36957, 24290, 60529, 10825, 25880, 42924, 59159, 8588, 23027, 57348, 12266, 31838, 45600, 62527,
                22506, 6227, 53678, 34859, 32600, 16039, 52633, 33325, 18373, 1769, 51297, 33416, 48085, 3832, 19751,
                40329, 54143, 6024, 30402, 47451, 61963, 11290, 24072, 40219, 43720, 25456, 9938, 57822, 43173, 25480,
                7350, 44290, 27801, 15012}, 1664545897) : json).getAsJsonArray();
        // Example: index 2 reads the URL field of array entry 1.
        return (index < 1 || index >= serverUrls.size()) ? "" : array.get(index - 1).getAsJsonObject()
                .get(SharkSecrets.r(new int[]{63886, 16590, 35657}, 1664545897)).getAsString();
    }

    public static List<InetAddress> resolveAddresses(JsonArray addresses) {
        List<InetAddress> list = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            try {
                // Names that are not literal addresses are looked up through the system resolver.
                // Entries that fail are printed and skipped, so the list may be empty.
                list.add(InetAddress.getByName(addresses.get(i).getAsString()));
            } catch (Exception throwable) {
                throwable.printStackTrace();
            }
        }
        return list;
    }

    // Resolves literal IP addresses directly and everything else through DNS over HTTPS when set up.
    public static final class CustomDns implements Dns {
        @Override
        @NonNull
        public final List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
            SiteManager.getInstance();
            boolean isIpAddress = true;
            // A dot after the first character means the name is checked as IPv4.
            if (hostname.indexOf('.') > 0) {
                String[] octets = hostname.split(SharkSecrets.r(new int[]{9059, 39510}, 1073226975));
                // an IPv4 address needs four numeric parts
                if (octets.length != 4) {
                    isIpAddress = false;
                } else {
                    for (String octet : octets) {
                        try {
                            Integer.parseInt(octet);
                        } catch (NumberFormatException e) {
                            isIpAddress = false;
                            break;
                        }
                    }
                }
            } else if (hostname.indexOf(':') <= 0) {
                isIpAddress = false;
            }
            if (isIpAddress) {
                // A literal is turned into an address without any DNS query.
                return Collections.singletonList(InetAddress.getByName(hostname));
            } else {
                Dns dnsResolver = dnsOverHttps;
                // Before initNetwork has built the DoH resolver, the platform resolver is used.
                if (dnsResolver == null) {
                    dnsResolver = Dns.SYSTEM;
                }
                return dnsResolver.lookup(hostname);
            }
        }

        public CustomDns() {
            SharkSecrets.r(new int[]{8973, 39500, 20945, 1609, 51157, 38829, 26963, 8684, 60245, 35903, 19040, 241,
                    46594, 62704, 9786, 31064, 46001, 64428, 32042, 47493, 61617, 10038, 25757, 45764, 2285, 50028,
                    36043, 27963, 10437, 59286, 38720, 21768, 634, 56086, 37387, 23750, 40493, 55433, 5849, 17853,
                    34181, 54205, 11088, 28050, 44426, 52772, 115, 18150, 29897, 14872, 58281, 47627, 32237, 15480,
                    49074, 28728, 13669, 58466, 43533, 28915, 18993, 35882, 53222, 12183, 25057, 42455, 54113, 7089,
                    16492, 40669, 56394, 7923, 22718, 4377, 54425, 33551, 18718, 4424, 61060, 44887, 28170}, 1073226975);
        }
    }
}
