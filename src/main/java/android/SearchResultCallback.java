/*
 * Receives the media list for one search request and stores at most its first 20 items on the
 * search activity. The items are shown only if the request is still the latest one and the query
 * text is blank. The requestId captured at construction is compared with the activity's
 * searchSequence, so a reply to an older request is stored but not displayed.
 */
package android;

import com.beldero.ui.activity.SharkSearchActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultCallback implements ApiParser.MediaListCallback {
    public final int requestId;
    public final SharkSearchActivity searchActivity;

    @Override
    public final void onMediaList(List<HistoryItem> list, String str) {
        // A null or empty list leaves any earlier results untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Copying into a new ArrayList detaches the results from the subList view. For example, 35
        // items keep indices 0 to 19, and 7 items keep all 7.
        this.searchActivity.results = new ArrayList<>(list.subList(0, Math.min(list.size(), 20)));
        SharkSearchActivity sharkSearchActivity2 = this.searchActivity;
        // The results were stored above even if this check fails, so a later showResults call can
        // still use them.
        if (this.requestId == sharkSearchActivity2.searchSequence && sharkSearchActivity2.queryBuilder.toString().trim().isEmpty()) {
            SharkSearchActivity sharkSearchActivity3 = this.searchActivity;
            sharkSearchActivity3.showResults(sharkSearchActivity3.results);
        }
    }

    public SearchResultCallback(SharkSearchActivity sharkSearchActivity, int i) {
        this.searchActivity = sharkSearchActivity;
        this.requestId = i;
    }
}
