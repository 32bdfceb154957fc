/*
 * Library module base whose onDone does nothing and that reports whether this instance is not an
 * OkHttpAppGlideModule.
 */
package android;

import com.beldero.glide.OkHttpAppGlideModule;

public abstract class GlideModuleBase extends LibraryModule implements VoidCallback {

    @Override
    public void onDone() {
    }

    public boolean isNotOkHttpModule(){
        return !(this instanceof OkHttpAppGlideModule);
    }

}
