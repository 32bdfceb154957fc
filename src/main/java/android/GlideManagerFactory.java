package android;

import android.content.Context;

import androidx.annotation.NonNull;

public final class GlideManagerFactory implements com.bumptech.glide.manager.mg.du {
    @Override
    @NonNull
    public final ImageRequestManager qx(@NonNull com.bumptech.glide.qx glide, @NonNull ManagerLifecycle lifecycle, @NonNull ManagerTreeNode treeNode, @NonNull Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
