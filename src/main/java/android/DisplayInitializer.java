/*
 * Display set-up step that App runs after the screen scaling is configured. The scaling itself is
 * done by AutoSize in App, so nothing is left to set here.
 */
package android;

public final class DisplayInitializer {

    private DisplayInitializer() {
    }

    public static void apply() {
    }
}
