/*
 * Callback contract through which a paged panel reports its animation, enabled state, item, page
 * and scroll changes to a single observer.
 */
package android;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

public interface PanelListener {
    void onAnimationStateChanged(boolean isHide, Animation animation);

    void onEnabledChanged(boolean enable);

    void onItemStateChanged(@NonNull PanelItem desktop);

    void onPageChanged(int page);

    void onScrolled(int dx, int dy);

    void onStateChanged(int pageNum);
}
