/*
 * Loads drawables through AppCompat, optionally under a given theme, and falls back to the
 * platform loaders when that path fails. loadDrawableSafely wraps loadThemedDrawable and reads the
 * static appCompatEnabled flag, which is shared by every call in the process.
 */
package android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ThemedDrawableHelper {

    /**
     * A NoClassDefFoundError clears this flag, and nothing here sets it back, so every later call
     * goes straight to the ResourcesCompat fallback.
     */
    public static volatile boolean appCompatEnabled = true;

    public static Drawable loadThemedDrawable(Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        // Below API 21, or with a null theme, the context is used unchanged and the theme is
        // ignored.
        if (theme != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            // The override must come before the wrapper's resources are first read, so it directly
            // follows construction.
            wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = wrapper;
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable loadDrawableSafely(Context original, Context target, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        try {
            if (appCompatEnabled) {
                return loadThemedDrawable(target, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            appCompatEnabled = false;
        } catch (IllegalStateException e) {
            // When both contexts share a package the error is rethrown; for another package the
            // drawable is loaded again through ContextCompat.
            if (original.getPackageName().equals(target.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(target, resId);
        } catch (Resources.NotFoundException ignored) {
            // Falls through to the ResourcesCompat loader below.
        }
        // Fallback to the platform's own loader.
        Resources.Theme resolvedTheme = theme;
        if (resolvedTheme == null) {
            resolvedTheme = target.getTheme();
        }
        return ResourcesCompat.getDrawable(target.getResources(), resId, resolvedTheme);
    }
}
