/*
 * Drives a PlayerController from Handler messages. A what value of 100 stops the current work
 * and hands a decoded message to loadSourceAndPlay. A value of 101 stops the work and shows a decoded status only when
 * nextAttempt() finds nothing more to try. A value of 102 either only cancels the timers of a
 * player that is working, or stops the work and tries the next source or shows the status.
 * Every branch works through the single controller passed to the constructor, and handleMessage
 * always returns false, so the owning Handler still runs its own handleMessage afterwards.
 */
package android;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.util.Objects;

import xyz.doikki.videoplayer.player.VideoView;

public final class MessageHandler implements Handler.Callback {
    public final PlayerController controller;

    @Override
    public final boolean handleMessage(@NonNull Message message) {
        // Any other what value matches no case and is left to the Handler.
        switch (message.what) {
            case 100:
                controller.stopWork();
                controller.loadSourceAndPlay(SharkSecrets.decodeInts(new int[]{25230, 60846, 53388, 39403}, -1796097250));
                break;
            case 101:
                PlayerController controller = this.controller;
                // This throws NullPointerException if the handler was built with a null
                // controller, before stopWork is reached.
                Objects.requireNonNull(controller);
                SharkSecrets.decodeInts(new int[]{63381, 20180, 34118, 53968, 4877, 17192, 48585, 62824, 16322, 22694, 40687, 54328, 25261, 8289, 62126, 44511, 26399, 12075, 43448, 27994, 9274, 62378, 45061, 26207, 56441, 6138, 22594, 47596, 64538, 13076, 17351, 33158, 54949, 3983, 18070, 34891, 19104, 3077, 49738, 37161, 20766, 1830}, -891614481);
                controller.stopWork();
                // When nextAttempt() returns true, a new attempt has started and no status is shown.
                if (!controller.nextAttempt()) {
                    controller.stopMediaNotification();
                    // showStatus gets the decoded string with the flags false and true, the same pair
                    // that every status in this class uses.
                    controller.showStatus(SharkSecrets.decodeInts(new int[]{29767, 7521, 57731, 46977, 17424, 5146, 12329, 37101}, -891614481), false, true);
                    break;
                }
                break;
            case 102:
                PlayerController controller2 = this.controller;
                VideoView videoView = controller2.videoView;
                if (videoView != null) {
                    videoView.getCurrentPlayState();
                }
                SharkSecrets.decodeInts(new int[]{63381, 20180, 34118, 53968, 4877, 17193, 48603, 62834, 16345, 22697, 40689, 54289, 25236, 8291, 62122, 44534, 26406, 12088, 43437, 27994, 9274, 62378, 45061, 26207, 56441, 6138, 22594, 47584, 64585, 13076, 17364, 33163, 55008, 4059, 18131}, -891614481);
                SharkSecrets.decodeInts(new int[]{63452, 20119, 34141, 53963, 4929, 17192, 48600, 62846, 16329, 22768, 40633}, -891614481);
                // A working player only has its timers cancelled and the status hidden, and no
                // new attempt happens on this branch.
                if (controller2.shouldStop()) {
                    controller2.cancelTimers();
                    controller2.hideStatus();
                    break;
                } else {
                    SharkSecrets.decodeInts(new int[]{63381, 20180, 34118, 53968, 4877, 17193, 48603, 62834, 16345, 22697, 40689, 54289, 25236, 8291, 62122, 44534, 26406, 12088, 43437, 27994, 9274, 62378, 45061, 26207, 56441, 6138, 22594, 47596, 64538, 13076, 17351, 33158, 54949, 3983, 18070, 34891, 19104, 3077, 49738, 37161, 20766, 1830}, -891614481);
                    controller2.stopWork();
                    // The status is shown only when the matching retry finds nothing more to try
                    if (controller2.autoSwitchEnabled) {
                        if (!controller2.nextAttempt()) {
                            controller2.stopMediaNotification();
                            controller2.showStatus(SharkSecrets.decodeInts(new int[]{37725, 11145, 2219, 46921}, -891614481), false, true);
                            break;
                        }
                    } else if (!controller2.tryNextSeries()) {
                        controller2.stopMediaNotification();
                        controller2.showStatus(SharkSecrets.decodeInts(new int[]{37725, 11145, 2219, 46921}, -891614481), false, true);
                        break;
                    }
                }
                break;
        }
        return false;
    }

    public MessageHandler(PlayerController controller) {
        this.controller = controller;
    }
}
