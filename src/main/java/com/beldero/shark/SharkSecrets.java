/*
 * Wraps a native library's lookup and decoding functions in static methods that never throw. The
 * static initializer tries once to load the library and records the outcome in loaded. Each public
 * method checks that flag and its input, calls its native counterpart, and turns a null result or
 * any Throwable into an empty string. Callers therefore cannot tell a missing library, bad input
 * and a native failure apart.
 */
package com.beldero.shark;

/**
 * Native secret accessor; every method returns an empty string when the library is unavailable.
 */
public final class SharkSecrets {

    /**
     * Written only by the static initializer, so it stays fixed for as long as the class is
     * loaded.
     */
    private static boolean loaded;

    static {
        // Catching Throwable covers UnsatisfiedLinkError, so class initialization succeeds even
        // when the library is missing.
        try {
            System.loadLibrary("yftvsec");
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
    }

    private static native String nativeGet(String key);

    private static native String open(byte[] data);

    private static native String openTextNative(String text);

    private static native String rNative(int[] vals, int key);

    private static native String stampNative();

    private SharkSecrets() {
    }

    /** get secret by key */
    public static String get(String key) {
        // A null key returns early and never reaches native code.
        if (!loaded || key == null) return "";
        try {
            String s = nativeGet(key);
            return s != null ? s : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** decode byte blob via native */
    public static String x(byte[] data) {
        // Empty input also short-circuits; for example x(new byte[0]) returns without calling
        // open.
        if (!loaded || data == null || data.length == 0) return "";
        try {
            String s = open(data);
            return s != null ? s : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** decode string via native */
    public static String openText(String text) {
        if (!loaded || text == null || text.length() == 0) return "";
        try {
            String s = openTextNative(text);
            return s != null ? s : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** decode int[] array via native */
    public static String r(int[] vals, int key) {
        // Only vals is checked; the key is passed to native code as given.
        if (!loaded || vals == null || vals.length == 0) return "";
        try {
            String s = rNative(vals, key);
            return s != null ? s : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** Same as {@link #r(int[], int)}: the callers use this name. */
    public static String decodeInts(int[] vals, int key) {
        return r(vals, key);
    }

    /** Same as {@link #r(int[], int)}: the callers use this name. */
    public static String decodeStableInts(int[] vals, int key) {
        return r(vals, key);
    }

    /** Same as {@link #r(int[], int)}: the callers use this name. */
    public static String decode(int[] vals, int key) {
        return r(vals, key);
    }

    /** stamp from native */
    public static String stamp() {
        // With no input to check, the loaded flag is the only guard before the native call.
        if (!loaded) return "";
        try {
            String s = stampNative();
            return s != null ? s : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
