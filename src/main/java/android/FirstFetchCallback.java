/*
 * ThrottledFetcher's first reply: the account's history on the server. An array replaces the local
 * history; null (network failure or no array in the body) leaves it as it is.
 */
package android;

import org.json.JSONArray;

public final class FirstFetchCallback implements ApiParser.ArrayCallback {
    @Override
    public final void onArray(JSONArray array) {
        if (array == null) {
            return;
        }
        PlaybackStore.putList(PlaybackStore.historyKey(), ApiParser.parseHistoryArray(array));
    }
}
