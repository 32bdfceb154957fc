/*
 * Gives Glide a factory that creates a plain RequestManager from exactly the Glide instance,
 * lifecycle, tree node and context Glide passes in, with nothing added.
 */
package android;

import android.content.Context;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public final RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new RequestManager(glide, lifecycle, treeNode, context);
    }
}
