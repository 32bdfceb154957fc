/*
 * Declares a final ContextBase subclass built from a Context.
 */
package android;

import android.content.Context;

public final class ContextHolder extends ContextBase {

    public ContextHolder(Context context) {
    }
}
