/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by any registry): one state
 * view of a load service. A subclass names its layout in onCreateView and may adjust the inflated
 * view in onAttach.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    /** The layout resource of this state. */
    protected abstract int onCreateView();

    /** Inflates the state's layout and hands it to onAttach. */
    public View getRootView(Context context) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        onAttach(context, view);
        return view;
    }

    /** Called once the state's view exists. */
    public void onAttach(Context context, View view) {
    }
}
