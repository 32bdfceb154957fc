/*
 * Answers a proxy's authentication challenge for the clients that use OkProxySelector. The
 * selector hands out no proxy that needs credentials, so a challenge is not answered (null ends
 * the attempt with the proxy's 407 response).
 */
package com.beldero.util.net;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ProxyAuthenticator implements Authenticator {

    public ProxyAuthenticator(OkProxySelector selector) {
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return null;
    }
}
