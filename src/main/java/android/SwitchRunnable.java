/*
 * One Runnable class serves two posted tasks, chosen by kind. Kind 0 passes argument to a
 * ResourcesCompat.FontCallback helper, and any other kind shows danmaku through a
 * DanmakuController.
 */
package android;

import androidx.core.content.res.ResourcesCompat;

public final class SwitchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final int argument;

    /**
     * The second constructor parameter is the argument and the third is the kind. target must be
     * the type that kind expects, or run throws ClassCastException.
     */
    public SwitchRunnable(Object target, int i, int i2) {
        this.kind = i2;
        this.target = target;
        this.argument = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.argument);
                return;
            default:
                DanmakuController target = (DanmakuController) this.target;
                target.showDanmaku(this.argument);
                return;
        }
    }
}
