/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by any registry): one state
 * view of a load service. A subclass names its layout in onCreateView and may adjust the inflated
 * view in onAttach.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** The layout resource of this state. */
    protected abstract int onCreateView();

    /** Called once the state's view exists. */
    public void onAttach(Context context, View view) {
    }
}
