/*
 * Static styling helpers that look up theme attributes, scale a colour's alpha, build gradients
 * from one base colour, test view ancestry and set tinted start drawables on text views.
 * setGradientBackground builds on createGradient, which builds on withAlpha, and none of the
 * helpers keep any state.
 */
package android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ViewStyleUtils {

    /**
     * When the theme does not resolve the attribute, this falls back to 12 mm converted by
     * AutoSizeUtils. Otherwise the resolved dimension is converted with the current display
     * metrics and truncated to int.
     */
    public static int getAttrDimensionPx(Context context) {
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(2130968964, tv, true)) {
            return AutoSizeUtils.mm2px(context, 12f);
        }
        return (int) tv.getDimension(context.getResources().getDisplayMetrics());
    }

    public static int getThemeColorPrimary(Context context) {
        return resolveAttrData(context, 2130968961);
    }

    /**
     * The boolean from resolveAttribute is ignored, so callers cannot tell an unresolved attribute
     * from a resolved one.
     */
    public static int resolveAttrData(Context context, int attr) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    public static int withAlpha(int base, float alpha) {
        // Alpha is clamped to 0..1 before scaling, so 0.55 gives round(140.25) = 140 and 1.5 gives
        // 255. The base colour's own alpha is dropped.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(base), Color.green(base), Color.blue(base));
    }

    public static GradientDrawable createGradient(GradientDrawable.Orientation orientation, int base, float... alphas) {
        int[] colors = new int[alphas.length];
        for (int i = 0; i < alphas.length; i++) {
            colors[i] = withAlpha(base, alphas[i]);
        }
        return new GradientDrawable(orientation, colors);
    }

    public static boolean isDescendantOf(View parent, View view) {
        if (parent == null || view == null) {
            return false;
        }
        View current = view;
        // Climbs the getParent() links while they are Views. It returns true when both arguments
        // are the same view, and false on null input or when a parent that is not a View ends the
        // chain.
        while (current != null) {
            if (current == parent) {
                return true;
            }
            ViewParent vp = current.getParent();
            if (vp instanceof View) {
                current = (View) vp;
            } else {
                return false;
            }
        }
        return false;
    }

    public static void setGradientBackground(View view, int baseColor) {
        if (view != null) {
            GradientDrawable drawable = createGradient(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    baseColor,
                    1f, 0.92f, 0.55f, 0f
            );
            view.setBackground(drawable);
        }
    }

    public static void setTintedCompoundDrawable(TextView textView, int drawableRes, float mmSize) {
        if (textView == null) {
            return;
        }
        Drawable d = AppCompatResources.getDrawable(textView.getContext(), drawableRes);
        if (d == null) {
            return;
        }
        // mutate() keeps the tint from reaching other users of this drawable's shared state.
        // Bounds are set here because setCompoundDrawables uses them as given.
        d = DrawableCompat.wrap(d.mutate());
        DrawableCompat.setTintList(d, textView.getTextColors());
        int px = AutoSizeUtils.mm2px(textView.getContext(), mmSize);
        d.setBounds(0, 0, px, px);
        textView.setCompoundDrawables(d, null, null, null);
    }

}
