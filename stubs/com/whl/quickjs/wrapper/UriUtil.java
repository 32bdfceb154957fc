/*
 * Stand-in for the QuickJS wrapper's UriUtil (com.whl.quickjs.wrapper, served by no registry):
 * resolves a module name against the name of the module that imports it.
 */
package com.whl.quickjs.wrapper;

import java.net.URI;

public final class UriUtil {

    private UriUtil() {
    }

    /** A name with a scheme, or with no base to resolve against, stays as it is. */
    public static String resolve(String baseModuleName, String moduleName) {
        if (baseModuleName == null || URI.create(moduleName).getScheme() != null) return moduleName;
        return URI.create(baseModuleName).resolve(moduleName).toString();
    }
}
