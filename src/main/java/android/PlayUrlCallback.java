/*
 * Receives the outcome of resolving a play URL for one flag and index. It passes that outcome to
 * its PlayerController only while the controller is still on the same flag and index. A result
 * starts playback with the URL and map and then notifies the controller. A failure shows an error,
 * using stored fallback text when no message is given.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.util.HashMap;

public final class PlayUrlCallback implements RetryLoader.RetryCallback {
    public final String flag;
    public final int index;
    public final PlayerController owner;

    // Ignored unless the owner still plays the same flag and index.
    @Override
    public final void onFailure(String str) {
        if (this.owner.vodInfo == null || !TextUtils.equals(this.flag, this.owner.vodInfo.playFlag) || this.index != this.owner.vodInfo.playIndex || this.owner.shouldStop()) {
            return;
        }
        // A null or empty message is replaced by the stored default text.
        this.owner.showStatus(TextUtils.isEmpty(str) ? SharkSecrets.r(new int[]{59160, 20232, 38371, 11265, 54079, 22353, 56206, 59330, 64158, 18993, 22209, 933, 38211}, -745717986) : str, false, true);
    }

    @Override
    public final void onResult(String str, HashMap<String, String> map) {
        // Unlike failures, results are still applied when the owner reports that it is stopped.
        if (this.owner.vodInfo == null || !TextUtils.equals(this.flag, this.owner.vodInfo.playFlag) || this.index != this.owner.vodInfo.playIndex) {
            return;
        }
        this.owner.playUrl(str, map);
        // Runs after playUrl, so the controller already has the new URL when it is notified.
        PlayerController.resolveSource(this.owner);
    }

    public PlayUrlCallback(PlayerController playerController, String str, int i) {
        this.owner = playerController;
        this.flag = str;
        this.index = i;
    }
}
