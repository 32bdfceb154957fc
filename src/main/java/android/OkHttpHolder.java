/*
 * Builds one OkHttp client and shares it through InstanceHolder.INSTANCE. The constructor adds a
 * logging interceptor, sets 60-second read, write and connect timeouts, and installs a TLS socket
 * factory with a matching trust manager. cancelTag walks the client's queued and running calls and
 * cancels those whose request tag equals the given one.
 */
package android;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * OkHttp 单例持有类
 * 
 */
public final class OkHttpHolder {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public OkHttpClient okHttpClient;

    public int retryCount = 3;
    public long cacheTime = -1L;
    public CacheMode cacheMode = CacheMode.NO_CACHE;

    public OkHttpHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(LoggingInterceptor.BODY);
        loggingInterceptor.colorLevel = Level.INFO;
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // No certificate streams are passed, so trust managers come from HostVerifier given an
        // empty array. If that returns null, they come from the platform's default
        // TrustManagerFactory initialised with the default key store.
        final InputStream[] trustStreams = new InputStream[0];
        X509TrustManager finalX509TrustManager;
        SSLSocketFactory finalSSLSocketFactory;
        try {
            TrustManager[] trustManagers = HostVerifier.getTrustManagers(trustStreams);
            if (trustManagers == null) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
            }
            finalX509TrustManager = null;
            // The first X509TrustManager found backs both the SSL context and OkHttp's
            // sslSocketFactory, which takes the socket factory and trust manager as a pair.
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    finalX509TrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{finalX509TrustManager}, null);
            finalSSLSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // These checked errors become AssertionError, so a failure here aborts construction.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        builder.sslSocketFactory(finalSSLSocketFactory, finalX509TrustManager);
        okHttpClient = builder.build();
    }

    public final OkHttpClient getOkHttpClient() {
        // Throws NullPointerException with this message when the client is null.
        Objects.requireNonNull(okHttpClient, "please call OkGo.getInstance().setOkHttpClient() first in application!");
        return okHttpClient;
    }

    public final void cancelTag(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded; the field is not final, so it can be
         * reassigned.
         */
        public static OkHttpHolder INSTANCE = new OkHttpHolder();
    }

}
