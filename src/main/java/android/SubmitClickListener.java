/*
 * Click handler that runs a search in the given dialog using its input field's text.
 */
package android;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final SearchDialog dialog;

    public SubmitClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.disableClickTemporarily(view);
        SearchDialog searchDialog = this.dialog;
        // Surrounding whitespace is trimmed before the search; empty input is still passed on.
        searchDialog.search(searchDialog.searchInput.getText().toString().trim());
    }
}
