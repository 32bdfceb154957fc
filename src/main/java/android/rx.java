/*
 * Passes ApiParser.loadConfig's result on to the login screen's c00 helper.
 */
package android;

public final class rx implements ApiParser.ResultCallback {
    public final c00 helper;

    public rx(c00 helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(String value, String error) {
        helper.qx(value, error);
    }
}
