/*
 * An animator item that carries text but reports zero size, type 0 and no rotation, and never
 * expires, so it takes no space and does nothing on update.
 */
package android;

public final class EmptyTextSpan extends BaseAnimator {

    public EmptyTextSpan(CharSequence text) {
        DanmakuUtils.setText(this, text);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public float getAscent() {
        return 0;
    }

    @Override
    public float getDescent() {
        return 0;
    }

    @Override
    public float[] getRotation(DanmakuCallback renderer, long startTime) {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void update(DanmakuCallback renderer, float animatedValue) {
    }

}
