/*
 * SSLSocketFactory that wraps a context built for one decoded protocol name and gives every socket
 * it creates a shared protocol list, plus a cipher suite list below API 21. The static initializer
 * computes both lists once per class load from a probe socket of the platform default factory.
 * Each createSocket overload delegates to the wrapped factory, then passes SSL sockets through
 * applyTlsSettings. The constructor takes only a trust manager; key managers and the random source
 * are left at null for the provider to choose.
 */
package android;

import android.os.Build;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Set only by the static initializer, and only on API levels below 21.
     */
    public static String[] enabledCipherSuites;
    /**
     * Filled once by the static initializer with the supported protocols minus those matching the
     * decoded marker; stays null if the default factory returns no socket.
     */
    public static String[] enabledProtocols;

    static {
        try {
            // An unconnected socket from the default factory, used only to read its supported and
            // enabled protocols and suites.
            SSLSocket socket = (SSLSocket) getDefault().createSocket();
            if (socket != null) {
                LinkedList linkedList = new LinkedList();
                for (String str : socket.getSupportedProtocols()) {
                    // The protocol name is upper-cased before the contains test, so the decoded
                    // marker is matched against upper-case text.
                    if (!str.toUpperCase().contains(SharkSecrets.decodeInts(new int[]{9125, 39650, 20836}, -545976940))) {
                        linkedList.add(str);
                    }
                }
                // The kept protocols stay in the order the platform listed them.
                enabledProtocols = (String[]) linkedList.toArray(new String[linkedList.size()]);
                // Cipher suites are customized only below API 21; on newer levels the socket's own
                // suites are left alone here and in applyTlsSettings.
                if (Build.VERSION.SDK_INT < 21) {
                    List asList = Arrays.asList(new String[]{SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51060,
                            38671, 27115, 8514, 60412, 35973, 19147, 19, 46756, 62538, 9868, 31219, 45843, 64365, 32231,
                            47434, 61463, 10114, 25645, 45681, 2127, 50138, 35960, 28039, 10255, 59230, 38791},
                            -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51060, 38671, 27115, 8514, 60412, 35973,
                            19147, 19, 46756, 62538, 9868, 31219, 45843, 64366, 32224, 47428, 61463, 10114, 25645,
                            45681, 2127, 50138, 35960, 28039, 10254, 59219, 38789}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19162, 24, 46783, 62552, 9864, 31231, 45851, 64278, 32134, 47412, 61463, 10116, 25643,
                            45679, 2127, 50104, 35842, 28158, 10339, 59173, 38897, 21946, 732, 56244, 37565, 23668,
                            40672, 55318, 5654}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19162, 24, 46783, 62552, 9864, 31231, 45851, 64278, 32134, 47412, 61463, 10116, 25643,
                            45679, 2127, 50104, 35842, 28158, 10339, 59169, 38896, 21940, 732, 56244, 37565, 23668,
                            40672, 55318, 5654}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19162, 24, 46783, 62552, 9864, 31231, 45851, 64278, 32134, 47412, 61463, 10116, 25643,
                            45679, 2127, 50107, 35845, 28144, 10339, 59169, 38896, 21940, 732, 56244, 37565, 23668,
                            40673, 55323, 5652}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19149, 8, 46778, 62548, 9886, 31209, 45848, 64279, 32141, 47421, 61453, 10134, 25649, 45581,
                            2082, 50097, 35951, 28037, 10366, 59173, 38892, 21930, 715, 56230, 37575, 23552, 40676},
                            -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27106, 8537, 60398, 35987,
                            19149, 8, 46778, 62548, 9886, 31209, 45848, 64279, 32141, 47421, 61453, 10134, 25649, 45581,
                            2082, 50097, 35951, 28033, 10367, 59179, 38892, 21930, 715, 56230, 37575, 23552, 40676},
                            -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51060, 38671, 27115, 8514, 60412, 35973,
                            19147, 19, 46756, 62520, 9869, 31205, 45855, 64256, 32151, 47416, 61453, 10138, 25645,
                            45694, 2131, 50134, 35939, 28046, 10365}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51060, 38671, 27115, 8514, 60412, 35973,
                            19147, 19, 46756, 62538, 9868, 31219, 45843, 64366, 32224, 47428, 61463, 10118, 25644,
                            45695, 2127, 50138, 35960, 28039}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51060, 38671, 27115, 8514, 60412, 35973,
                            19147, 19, 46756, 62538, 9868, 31219, 45843, 64365, 32231, 47434, 61463, 10118, 25644,
                            45695, 2127, 50138, 35960, 28039}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19162, 24, 46783, 62552, 9864, 31231, 45851, 64278, 32134, 47412, 61463, 10230, 25642,
                            45689, 2115, 50134, 35957, 28034, 10361, 59193, 38896, 21947, 704, 56248, 37542, 23677,
                            40595}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19162, 24, 46783, 62552, 9864, 31231, 45851, 64278, 32134, 47412, 61463, 10116, 25643,
                            45679, 2127, 50104, 35842, 28158, 10339, 59173, 38897, 21946, 732, 56244, 37565, 23668},
                            -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19149, 8, 46778, 62548, 9886, 31209, 45848, 64279, 32141, 47439, 61452, 10112, 25661, 45667,
                            2133, 50125, 35957, 28057, 10367, 59172, 38896, 21926, 720, 56239, 37556}, -545976940),
                            SharkSecrets.decodeInts(new int[]{9122, 39677, 20859, 1766, 51043, 38687, 27118, 8533, 60398, 35987,
                            19149, 8, 46778, 62548, 9886, 31209, 45848, 64279, 32141, 47421, 61453, 10134, 25649, 45581,
                            2082, 50097, 35951, 28037, 10366, 59173, 38892, 21930, 715, 56230}, -545976940)});
                    List asList2 = Arrays.asList(socket.getSupportedCipherSuites());
                    HashSet hashSet = new HashSet(asList);
                    // Intersecting with the supported suites means a suite the platform lacks is
                    // never enabled; the already-enabled suites are then added back. For example,
                    // fixed {A,B}, supported {B,C,D} and enabled {C} give {B,C}.
                    hashSet.retainAll(asList2);
                    hashSet.addAll(new HashSet(Arrays.asList(socket.getEnabledCipherSuites())));
                    // Built from a HashSet, so the array order follows hashing rather than the
                    // order of the fixed list.
                    enabledCipherSuites = (String[]) hashSet.toArray(new String[hashSet.size()]);
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException e) {
            // An IOException while creating the probe socket fails class initialization, so the
            // class cannot be used afterwards.
            throw new RuntimeException(e);
        }
    }

    /**
     * Socket factory of the SSLContext built in the constructor; every createSocket overload goes
     * through it.
     */
    public SSLSocketFactory delegate;

    public TlsSocketFactory(X509TrustManager x509TrustManager) {
        try {
            // The context protocol comes from a decoded string; getInstance throws if no installed
            // provider supports it.
            SSLContext sSLContext = SSLContext.getInstance(SharkSecrets.decodeInts(new int[]{9122, 39677, 20859}, -545976940));
            // A null trust manager passes null to init, which makes the context use the installed
            // default trust managers.
            sSLContext.init(null, x509TrustManager != null ? new X509TrustManager[]{x509TrustManager} : null, null);
            this.delegate = sSLContext.getSocketFactory();
        } catch (GeneralSecurityException unused) {
            // A missing protocol and a failing init both surface as AssertionError, an Error that
            // handlers catching only Exception will not see.
            throw new AssertionError();
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both cipher suite getters report the static list rather than the delegate's own suites.
        return enabledCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return enabledCipherSuites;
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException, UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i);
        // Each overload adjusts the socket before returning it, so callers only see sockets
        // carrying the shared settings; a socket that is not an SSLSocket is returned untouched.
        if (createSocket instanceof SSLSocket) {
            applyTlsSettings((SSLSocket) createSocket);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
        if (createSocket instanceof SSLSocket) {
            applyTlsSettings((SSLSocket) createSocket);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        if (createSocket instanceof SSLSocket) {
            applyTlsSettings((SSLSocket) createSocket);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
        if (createSocket instanceof SSLSocket) {
            applyTlsSettings((SSLSocket) createSocket);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // The layered form wraps an existing socket; the boolean z is handed to the delegate
        // unchanged.
        Socket createSocket = this.delegate.createSocket(socket, str, i, z);
        if (createSocket instanceof SSLSocket) {
            applyTlsSettings((SSLSocket) createSocket);
        }
        return createSocket;
    }

    /**
     * Enabled protocols and suites govern the next handshake, so the settings must be applied
     * before the socket handshakes; every createSocket overload calls this right after creation.
     */
    public final void applyTlsSettings(SSLSocket sSLSocket) {
        String[] strArr = enabledProtocols;
        // A null list, from a class load that got no probe socket, leaves the socket's own
        // protocol defaults in place.
        if (strArr != null) {
            sSLSocket.setEnabledProtocols(strArr);
        }
        // Repeats the static initializer's level check, so suites are set only on levels where
        // they were computed.
        if (Build.VERSION.SDK_INT < 21) {
            String[] strArr2 = enabledCipherSuites;
            if (strArr2 != null) {
                sSLSocket.setEnabledCipherSuites(strArr2);
            }
        }
    }
}
