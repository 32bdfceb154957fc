/*
 * A LinearLayout that grows and lifts when it gains focus. onFocusChanged animates the scale to
 * liftScale or back to 1, raises the translation Z, and marks tagged TextViews inside it as
 * selected. liftScale comes from the liftScale XML attribute and defaults to 1.08.
 */
package com.beldero.ui.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.beldero.R;
import com.beldero.shark.SharkSecrets;

public class LiftLayout extends LinearLayout {

    /**
     * Shared by all instances; a factor of 1.6 eases out more strongly than the default factor of
     * 1.
     */
    public static final DecelerateInterpolator SCALE_INTERPOLATOR = new DecelerateInterpolator(1.6f);

    public float liftScale = 1.08f;

    // Selects tagged TextViews inside the view tree so they can react to focus
    public static void setSelectedRecursively(View view, boolean selected) {
        // Only TextViews whose tag equals the decoded string change state; any other view is
        // searched through its children.
        if (view instanceof TextView && SharkSecrets.decode(new int[]{26583, 56988, 5398, 17028, 33567, 54133, 11651},
                1891832622).equals(view.getTag())) {
            view.setSelected(selected);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSelectedRecursively(group.getChildAt(i), selected);
            }
        }
    }

    public LiftLayout(Context context) {
        this(context, null);
    }

    public LiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiftLayout);
            liftScale = a.getFloat(R.styleable.LiftLayout_liftScale, liftScale);
            a.recycle();
        }
        // Lets children draw outside their own bounds and into the padding instead of being cut
        // off.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect lastFocus) {
        super.onFocusChanged(gainFocus, direction, lastFocus);
        float target = gainFocus ? liftScale : 1.0f;
        // Growing takes 200 ms and shrinking 160 ms; starting a new scale animation on the same
        // properties replaces the running one, so quick focus changes do not stack.
        animate().scaleX(target).scaleY(target)
                .setDuration(gainFocus ? 200 : 160)
                .setInterpolator(SCALE_INTERPOLATOR)
                .start();
        // Elevation is 10dp converted to pixels, for example 20px at density 2.0, so the focused
        // layout draws above its siblings; it returns to 0 on focus loss.
        ViewCompat.setTranslationZ(this, gainFocus
                ? getResources().getDisplayMetrics().density * 10f
                : 0f);
        setSelectedRecursively(this, gainFocus);
    }

    public void setLiftScale(float liftScale) {
        this.liftScale = liftScale;
    }
}
