/*
 * Two bitmap options; DEFAULT is the same constant as PREFER_ARGB_8888.
 */
package android;

/**
 * Preferred bitmap configuration.
 */
public enum BitmapConfigPreference {
 PREFER_ARGB_8888, PREFER_RGB_565;

 public static final BitmapConfigPreference DEFAULT = PREFER_ARGB_8888;
}
