/*
 * Posted to the UI thread when playback moves to another source flag: tells the viewer which flag
 * plays now.
 */
package android;

import android.widget.Toast;

public final class SeriesSwitchRunnable implements Runnable {
    public final PlayerController player;
    public final String flag;

    public SeriesSwitchRunnable(PlayerController player, String flag) {
        this.player = player;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (player.isAdded()) {
            Toast.makeText(player.requireContext(), flag, Toast.LENGTH_SHORT).show();
        }
    }
}
