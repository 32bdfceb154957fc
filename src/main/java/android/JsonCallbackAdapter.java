/*
 * Turns a text reply into a JSON result (the obfuscated home screen names it gx): the text and
 * error go through ApiParser.handleResponse to the given JsonCallback.
 */
package android;

public final class JsonCallbackAdapter implements ApiParser.StringCallback {
    public final ApiParser.JsonCallback listener;

    public JsonCallbackAdapter(ApiParser.JsonCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onText(String text, String error) {
        ApiParser.handleResponse(text, error, listener);
    }
}
