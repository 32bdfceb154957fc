/*
 * Where a picked search result ends in the dialog: a message is shown over the list, and a found
 * danmaku address closes the dialog. No class takes the address further (SearchDialog.SearchListener
 * has no members), so it stops here.
 */
package android;

import android.view.View;
import android.widget.Toast;

public final class UiUpdater {
    public final SearchDialog dialog;

    public UiUpdater(SearchDialog dialog) {
        this.dialog = dialog;
    }

    public void showMessage(String message) {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.recyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onPicked(String url) {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
