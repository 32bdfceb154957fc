/*
 * App module base (on the served AppGlideModule) whose onDone does nothing and that reports whether this instance is not an
 * OkHttpAppGlideModule.
 */
package android;

import com.beldero.glide.OkHttpAppGlideModule;
import com.bumptech.glide.module.AppGlideModule;

public abstract class GlideModuleBase extends AppGlideModule implements VoidCallback {

    @Override
    public void onDone() {
    }

    public boolean isNotOkHttpModule(){
        return !(this instanceof OkHttpAppGlideModule);
    }

}
