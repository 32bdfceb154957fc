/*
 * The proxy selector shared by the app's OkHttp clients. No proxy is configured in the app, so
 * every address is reached directly.
 */
package com.beldero.util.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class OkProxySelector extends ProxySelector {

    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
