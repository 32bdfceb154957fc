/*
 * Refreshes the owning ItemBinderBase on click, but only while the owner's status code is 3; other
 * codes leave the view unchanged.
 */
package android;

import android.view.View;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final ItemBinderBase owner;

    public ClickHandler(ItemBinderBase binder) {
        owner = binder;
    }

    @Override
    public final void onClick(View v) {
        if (owner.status.code == 3) {
            owner.refresh();
        }

        Objects.requireNonNull(owner);
    }
}
