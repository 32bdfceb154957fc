/*
 * Abstract contract to store layout helpers and look one up by position; the lookup may return
 * null.
 */
package android;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class LayoutHelperProvider {
    public abstract void setLayouts(@Nullable List<com.alibaba.android.vlayout.qx> layouts);

    @Nullable
    public abstract com.alibaba.android.vlayout.qx getLayoutHelper(int position);
}
