/*
 * Takes the JSON result of a loader and picks a data object from it. With data, it shows a dialog
 * with a message, an optional link button and a dismiss button. Without usable data, it hands over
 * to ConfigFetcher.fetchConfig instead. When a numeric field in the data equals 2, the dialog
 * cannot be cancelled and the required flag goes to both click listeners, which share one
 * DispatchRunnable2 built from the activity and url as their close callback.
 */
package android;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateDialogLoader implements ApiParser.JsonCallback {
    public final Activity activity;

    public final String url;

    public UpdateDialogLoader(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is shown over a closing window.
     */
    @Override
    public final void onResult(JSONObject result, String errorMsg) {
        JSONObject data = result;
        boolean required = false;
        if (this.activity.isFinishing()) {
            return;
        }
        if (result != null) {
            JSONArray array = result.optJSONArray(SharkSecrets.decodeInts(new int[]{39084, 8686, 60002, 48614}, -317197738));
            // 有数组时取第一项；既无数组也无版本字段时视为无数据
            if (array != null || !result.has(SharkSecrets.decodeInts(new int[]{39102, 8682, 60004, 48628, 31857, 11277, 54010}, -317197738))) {
                if (array != null && array.length() != 0) {
                    data = array.optJSONObject(0);
                } else {
                    data = null;
                }
            }
        } else {
            data = null;
        }

        // Without data the flow goes to fetchConfig and no dialog is shown.
        if (data == null) {
            ConfigFetcher.fetchConfig(this.activity, this.url);
            return;
        }

        Activity activity = this.activity;
        String content = data.optString(SharkSecrets.decodeInts(new int[]{39100, 8682, 60014, 48627}, -317197738));
        // An empty text field falls back to a fixed prefix followed by the second key's value.
        if (TextUtils.isEmpty(content)) {
            content = SharkSecrets.decodeInts(new int[]{51993, 21055, 36774, 53199, 6964, 11330}, -317197738) + data.optString(SharkSecrets.decodeInts(new int[]{39102, 8682, 60004, 48628, 31857, 11277, 54010}, -317197738));
        }
        String url2 = data.optString(SharkSecrets.decodeInts(new int[]{39101, 8701, 60026}, -317197738));
        // required makes the dialog non-cancelable and is passed to both click listeners.
        if (data.optInt(SharkSecrets.decodeInts(new int[]{39099, 8699, 60023, 48627, 31869}, -317197738)) == 2) {
            required = true;
        }

        //显示弹窗
        DispatchRunnable2 onClose = new DispatchRunnable2(activity, this.url, 12);

        if (activity == null || activity.isFinishing()) {
            return;
        }

        PromoDialog dialog = new PromoDialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558451);
        dialog.setCancelable(!required);

        Window window = dialog.getWindow();
        if (window != null) {
            // Fills the screen with a transparent window background, so only the content layout's
            // own drawing shows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);

        }

        ((TextView) dialog.findViewById(2131362123)).setText(SharkSecrets.decodeInts(new int[]{50133, 28662, 42423, 61794}, -180879833));
        ((TextView) dialog.findViewById(2131361899)).setText(TextUtils.isEmpty(content) ? SharkSecrets.decodeInts(new int[]{57932, 31594, 42739, 59034, 12897}, -180879833) : content);

        TextView tvView = (TextView) dialog.findViewById(2131361912);
        TextView tvDismiss = (TextView) dialog.findViewById(2131361907);

        // The link button is made visible and wired only when a non-empty link was found.
        if (!TextUtils.isEmpty(url2)) {
            tvView.setVisibility(View.VISIBLE);
            tvView.setText(SharkSecrets.decodeInts(new int[]{57894, 28206, 42739}, -180879833));
            tvView.setOnClickListener(new LinkClickListener(activity, url2, required, dialog, onClose));
        }

        tvDismiss.setText(required ? SharkSecrets.decodeInts(new int[]{8605, 22816}, -180879833) : SharkSecrets.decodeInts(new int[]{65400, 23764, 37582, 7974}, -180879833));
        tvDismiss.setOnClickListener(new DismissClickListener(dialog, required, activity, onClose));
        dialog.show();

        // Initial focus goes to the link button when it is shown, otherwise to the dismiss button.
        if (tvView.getVisibility() == View.VISIBLE) {
            tvView.requestFocus();
        } else {
            tvDismiss.requestFocus();
        }
    }
}
