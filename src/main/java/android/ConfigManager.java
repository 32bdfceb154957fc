/*
 * Owns the app's local HTTP server. init starts it on the first free port from BASE_PORT up, and
 * the getters give the addresses under which it is reached: from this device (local, over
 * loopback) or from the network (the device's IPv4 address, loopback when it has none).
 */
package android;

import android.content.Context;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class ConfigManager {

    public static final int BASE_PORT = 9978;
    public static final int PORT_TRIES = 20;

    public static ConfigManager instance;

    public final Context context;
    public HttpServer server;
    public int port = -1;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        instance.start();
    }

    /** Starts the server on the first port it can bind; does nothing while it is running. */
    public void start() {
        if (server != null && server.isAlive()) {
            return;
        }
        for (int i = 0; i < PORT_TRIES; i++) {
            HttpServer candidate = new HttpServer(context, BASE_PORT + i);
            candidate.config = new CallbackUtils();
            try {
                candidate.start();
                server = candidate;
                port = BASE_PORT + i;
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getHost(boolean local) {
        return local ? "127.0.0.1" : getNetworkAddress();
    }

    /** For example http://127.0.0.1:9978 */
    public String getBaseUrl(boolean local) {
        return "http://" + getHost(local) + ":" + port;
    }

    /** The base URL with a trailing slash, ready for a path. */
    public String getAddress(boolean local) {
        return getBaseUrl(local) + "/";
    }

    private static String getNetworkAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
