/*
 * Reacts when a VodController control gains or loses focus. On gain it resets the focus anchor's
 * up-neighbour and may notify the controller. On loss it may tell the controller the control was
 * blurred. The view's selected state always follows focus.
 */
package android;

import android.view.View;

import com.beldero.player.controller.VodController;

public final class VodFocusListener implements View.OnFocusChangeListener {

   public final VodController controller;

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      VodController player = this.controller;
      if (hasFocus) {
         // getVisibility() == 0 is View.VISIBLE. The adapter check runs before getItemCount so a
         // missing adapter is never dereferenced.
         boolean listFocus = player.episodePanel.getVisibility() == 0
                 && player.episodeRecycler.getAdapter() != null
                 && player.episodeRecycler.getAdapter().getItemCount() > 0;
         // Focus moves up to the episode list only while it is shown and not empty.
         player.focusAnchor.setNextFocusUpId(listFocus ? 2131362149 : 2131362275);
         // The controller's flags decide whether it hears about focus changes at all. The anchor
         // update above runs either way.
         if (player.handleFocusGain) {
            player.onControlFocused();
         }
      } else {
         if (player.handleFocusLoss) {
            VodController.onControlBlurred(player);
         }
      }
      // Selection is set on both gain and loss, and then the drawable state is refreshed and the
      // view redrawn so the visual state matches.
      v.setSelected(hasFocus);
      v.refreshDrawableState();
      v.invalidate();
   }

   public VodFocusListener(VodController controller) {
      this.controller = controller;
   }
}
