/*
 * Stand-in for the QuickJS wrapper's MapCreator (com.whl.quickjs.wrapper, served by no registry):
 * makes the map that a JS object is copied into.
 */
package com.whl.quickjs.wrapper;

import java.util.Map;

public interface MapCreator {
    Map createMap();
}
