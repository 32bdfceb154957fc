/*
 * Gives focusable RecyclerView children the keyboard's shared focus listener as they attach, so
 * focus changes inside the list reach the keyboard.
 */
package android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldero.ui.tv.widget.SearchKeyboard;

public final class SearchKeyboardFocusListener implements RecyclerView.OnChildAttachStateChangeListener {
   public final SearchKeyboard keyboard;

   public SearchKeyboardFocusListener(SearchKeyboard keyboard) {
      this.keyboard = keyboard;
   }

   @Override
   public final void onChildViewAttachedToWindow(@NonNull View view) {
      // A child that already has a listener keeps it, and a recycled view that got the shared
      // listener earlier is skipped on reattach because its listener is no longer null.
      if (view.isFocusable() && view.getOnFocusChangeListener() == null) {
         view.setOnFocusChangeListener(this.keyboard.focusListener);
      }

   }

   /**
    * Nothing is undone on detach, so the shared listener stays on the view while it is recycled.
    */
   @Override
   public final void onChildViewDetachedFromWindow(@NonNull View view) {
   }
}
