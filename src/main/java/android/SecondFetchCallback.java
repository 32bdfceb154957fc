/*
 * ThrottledFetcher's second reply: the account's favourites on the server. An array replaces the
 * local favourites; null (network failure or no array in the body) leaves them as they are.
 */
package android;

import org.json.JSONArray;

public final class SecondFetchCallback implements ApiParser.ArrayCallback {
    @Override
    public final void onArray(JSONArray array) {
        if (array == null) {
            return;
        }
        PlaybackStore.putList(PlaybackStore.favoritesKey(), ApiParser.parseHistoryArray(array));
    }
}
