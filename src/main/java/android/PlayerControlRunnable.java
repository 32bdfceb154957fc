/*
 * Performs a deferred action on a player control view when the Runnable executes. The stored
 * FrameLayout must really be the control view type that the action expects, or run throws
 * ClassCastException.
 */
package android;

import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerControlRunnable implements Runnable {
	// 0 hides a PlayerControlView, anything else targets a StyledPlayerControlView
	public final int action;
	public final FrameLayout view;

	public PlayerControlRunnable(FrameLayout view, int action) {
		this.action = action;
		this.view = view;
	}

	@Override
	public void run() {
		switch (action) {
			case 0:
				((PlayerControlView) view).hide();
				return;
			default:
				StyledPlayerControlView.du((StyledPlayerControlView) view);
				return;
		}
	}
}
