/*
 * Deprecated callback interface with one no-argument completion method, onDone.
 */
package android;

@Deprecated
public interface VoidCallback {
    void onDone();
}
