/*
 * The login screen's follow-up task, posted two seconds after a QR code is shown. It first checks
 * that the screen is alive and that its request is still the current one (an older requestId is
 * dropped). It then asks the server whether the QR token has been bound. A success reply logs the
 * account in through LoginResultCallback (store the profile, sync, finish with RESULT_OK); an
 * error reply, or a check still under way, schedules the next try two seconds later. The check's
 * path (CHECK_PATH) is a guess: the first commit names none.
 */
package android;

import android.net.Uri;

import com.beldero.ui.activity.SharkLoginActivity;

import okhttp3.Request;

public final class LoginPollTask implements Runnable {
    /**
     * Path of the token check under ApiParser.baseUrl. The code names no such path; this one is
     * assumed.
     */
    public static final String CHECK_PATH = "/login/check?token=";

    public final SharkLoginActivity activity;
    public final int requestId;

    public LoginPollTask(SharkLoginActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        final SharkLoginActivity activity = this.activity;
        if (activity.destroyed || requestId != activity.requestToken) {
            return;
        }
        if (activity.requestPending) {
            SharkLoginActivity.scheduleRetry(activity, requestId);
            return;
        }
        activity.requestPending = true;
        final String token = activity.token;
        Request request = new Request.Builder().url(ApiParser.baseUrl + CHECK_PATH + Uri.encode(token)).get().build();
        ApiParser.executeJson(request, (json, error) -> {
            activity.requestPending = false;
            if (activity.destroyed || requestId != activity.requestToken) {
                return;
            }
            if (error != null || json == null) {
                SharkLoginActivity.scheduleRetry(activity, requestId);
                return;
            }
            new LoginResultCallback(activity, token).onResult(json, null);
        });
    }
}
