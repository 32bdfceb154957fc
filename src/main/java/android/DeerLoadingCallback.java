/*
 * Loading-state callback for the LoadSir library: it supplies a fixed layout, and once attached it
 * sets a fixed drawable on the DeerView inside it.
 */
package android;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.beldero.ui.tv.DeerView;

public final class DeerLoadingCallback extends Callback {
    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        DeerView deerView = (DeerView) view.findViewById(2131361991);
        // findViewById returns null when the layout lacks that id, so the drawable is set only
        // when the view is found.
        if (deerView != null) {
            deerView.setDeer(2131230900);
        }
    }

    @Override 
    public int onCreateView() {
        return 2131558488;
    }
}
