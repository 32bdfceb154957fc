/*
 * Source of the cipher key and the IV that a cipher is set up with.
 */
package android;

public interface KeyIvSource {
    byte[] getKey() throws SettingsException;

    byte[] getIv() throws SettingsException;
}
