/*
 * Stand-in for the P2P streaming engine com.p2p.P2PClass (a native library that no registry
 * serves). It keeps the working directory the app gives it; there is no engine behind it.
 */
package com.p2p;

import java.io.File;

public class P2PClass {

    public final String path;

    public P2PClass(String path) {
        this.path = path;
        new File(path).mkdirs();
    }
}
