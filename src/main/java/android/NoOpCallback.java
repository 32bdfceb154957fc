/*
 * ApiParser result listener whose onText discards both strings it receives.
 */
package android;

public final class NoOpCallback implements ApiParser.StringCallback {
    @Override
    public final void onText(String str, String str2) {
    }
}
