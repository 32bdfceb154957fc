/*
 * Immutable pairing of a PlayerController with a string key, usable wherever an ApiClient.Listener
 * is expected. onResult hands a found danmaku address to the controller, but only while the
 * controller still plays the episode the key was made for.
 */
package android;

import android.text.TextUtils;

public final class KeyedSource implements ApiClient.Listener {

    public final PlayerController source;

    public final String key;

    public KeyedSource(PlayerController source, String key) {
        this.source = source;
        this.key = key;
    }

    public final void onResult(String url) {
        if (TextUtils.equals(key, source.progressKey)) {
            source.setDanmakuUrl(url);
        }
    }
}
