/*
 * Shows a search screen with an input field, a button and a result list, and runs searches whose
 * results come back through callbacks. search and fetchSearch follow the same order. Each shows
 * the progress bar, cancels any OkHttp call tagged "hh" and draws a new id from
 * ApiClient.requestCounter. It then starts a request whose callback or task receives that id.
 * showResults swaps the progress bar for the list and fills the adapter.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.beldero.R;
import com.github.catvod.net.OkHttp;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.List;

public final class SearchDialog extends BaseDialog {
    public String keyword = "";
    public SearchResultAdapter adapter;
    public ProgressBar progressBar;
    public TvRecyclerView recyclerView;
    public EditText searchInput;
    public SearchListener listener;

    /**
     * The owner activity is set only when the context is an Activity. The layout must be set
     * before the findViewById calls, and the adapter starts with an empty list.
     */
    public SearchDialog(@NonNull Context context) {
        super(context, 0);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.search);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.searchResults);
        searchInput = findViewById(R.id.searchInput);
        TextView searchButton = findViewById(R.id.searchButton);
        adapter = new SearchResultAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new V7LinearLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemChildClickListener(new EventForwarder(this));
        searchButton.setOnClickListener(new SubmitClickListener(this));
        adapter.setItems(new ArrayList<>());
    }

    /**
     * A null query, or one with an empty URL, is never requested; a task carrying a fixed message
     * is posted to the handler instead. Otherwise a local query is posted as a task and a remote
     * one goes out as an OkHttp call, and both are given the new id.
     */
    public static void fetchSearch(SearchDialog dialog, Query2 query) {
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.recyclerView.setVisibility(View.GONE);
        UiUpdater updater = new UiUpdater(dialog);
        OkHttp.cancel("hh");
        int requestId = ApiClient.requestCounter.incrementAndGet();
        if (query != null && !TextUtils.isEmpty(query.getUrl())) {
            if (!query.remote) {
                String url = query.getUrl();
                ApiClient.mainHandler.post(new LocalQueryTask(requestId, updater, url));
            } else {
                OkHttp.newCall(OkHttp.client(ApiClient.timeoutMillis), query.getUrl(), "hh").enqueue(new RemoteQueryCallback(updater, requestId));
            }
        } else {
            String message = SharkSecrets.r(new int[]{4972, 43847, 27067, 15962, 59071, 33413}, 1659585162);
            ApiClient.mainHandler.post(new EmptyQueryTask(requestId, updater, message));
        }
    }

    @Override
    public final void onBackPressed() {
        // ApiClient is told first, then the dialog closes.
        ApiClient.cancelAll();
        dismiss();
    }

    /**
     * The list is cleared before the empty check, so blank input leaves an empty list and a toast
     * but no progress bar.
     */
    public final void search(String str) {
        adapter.setItems(new ArrayList<>());
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(getContext(), SharkSecrets.r(new int[]{64544, 39825, 20712, 3397, 55662, 18404, 30677, 2850}, 1360200770), Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The keyword field, not the argument, is what newQueryCall gets as its third argument.
        String str2 = this.keyword;
        ApiClient.ErrorHandler catVodWrapper2 = new ResultDeliveryCallback(this);
        OkHttp.cancel("hh");
        int requestId = ApiClient.requestCounter.incrementAndGet();
        String api = ApiClient.getApiBase();
        String message;
        if (TextUtils.isEmpty(api)) {
            message = SharkSecrets.r(new int[]{4972, 43847, 23191, 5176, 52000, 43804, 18483, 13508}, 1659585162);
        } else {
            // plain HTTP sources get the keyword appended to their URL; the others build their own call
            if (!ApiClient.containsKeywordA(api) && !ApiClient.containsKeywordB(api)) {
                // The request URL is the source's base URL, then a fixed suffix, then the
                // normalized and encoded input.
                String baseUrl = ApiClient.trimSuffixes(api);
                String url = StringBuilders.of(baseUrl)
                        .append(SharkSecrets.r(new int[]{19578, 62835, 16123, 26995, 43178, 63625, 1595, 20113, 33915,
                        58122, 9565, 28554, 55611, 39872, 18757, 5734, 56479, 38037, 4610, 54960, 40847, 18435, 3006,
                        56736, 26578, 44100, 58362, 520, 18426, 35064}, 1659585162))
                        .append(ApiClient.urlEncode(TextNormalizer.normalize(str == null ? "" : str))).toString();
                OkHttp.newCall(OkHttp.client(ApiClient.timeoutMillis), url, "hh").enqueue(new SearchResponseCallback(catVodWrapper2, requestId, baseUrl));
                return;
            }
            // A match or search endpoint builds its own call. If that throws, its error message
            // drops through to showErrorIfCurrent, which is also where an empty current source ends up.
            try {
                ApiClient.newQueryCall(api, str, str2).enqueue(new OkHttpResultCallback(catVodWrapper2, requestId));
                return;
            } catch (Throwable e) {
                message = ApiClient.errorMessage(e);
            }
        }
        ApiClient.showErrorIfCurrent(catVodWrapper2, requestId, message);
    }

    /**
     * A null list is shown as empty. An empty result brings a toast, while a non-empty one moves
     * focus into the list.
     */
    public static void showResults(SearchDialog dialog, List results) {
        if (results == null) {
            results = new ArrayList<>();
        }
        dialog.progressBar.setVisibility(View.GONE);
        dialog.recyclerView.setVisibility(View.VISIBLE);
        dialog.adapter.setItems(results);
        if (results.isEmpty()) {
            Toast.makeText(dialog.getContext(), SharkSecrets.r(new int[]{5273, 44305, 35471, 1228, 50266, 22100, 26326, 12045}, 1360200770), Toast.LENGTH_SHORT).show();
        } else {
            dialog.recyclerView.requestFocus();
        }
    }

    public interface SearchListener {
    }
}
