/*
 * Error state for the LoadSir library, registered by App beside DeerLoadingCallback: it shows a
 * plain error layout.
 */
package android;

import com.beldero.R;

import com.kingja.loadsir.callback.Callback;

public final class ErrorCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.start_load_error;
    }
}
