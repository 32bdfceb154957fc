/*
 * Receives a single text result; DispatchRunnable's type 3 hands it an empty string.
 */
package android;

public interface ResultHandler {
    void onResult(String result);
}
