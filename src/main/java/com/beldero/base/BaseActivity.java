package com.beldero.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: sets the screen's layout and then calls its {@code init()}.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** The layout resource of this screen. */
    public abstract int getLayoutId();

    /** Looks up the screen's views and starts its work; called once the layout is set. */
    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }
}
