/*
 * Draws the text of a BaseAnimator onto a Canvas using the paint and flags from a
 * TextDisplayer.PaintConfig. drawLayout picks one of three paths: a single entry in lines, several
 * lines, or no lines array, in which case animator.text is drawn whole. Each path can draw an
 * optional stroke pass first, shifted by the projection offsets, and then a fill pass on top of
 * it. Line heights are cached in a static map keyed by text size.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;

public final class TextDrawer extends BaseTextDrawer {

    /**
     * This map is shared by all instances and is keyed only by text size, so paints with the same
     * size but different typefaces share one entry.
     */
    public static final HashMap fontMetricsCache = new HashMap();

    public final void drawLine(BaseAnimator animator, String text, android.graphics.Canvas canvas, float x, float y, android.graphics.Paint paint) {
        if (text != null) {
            canvas.drawText(text, x, y, paint);
        } else {
            // A null line means the animator's whole text is drawn as one string.
            canvas.drawText(animator.text.toString(), x, y, paint);
        }
    }

    public final void drawLineWithAlpha(BaseAnimator animator, String text, android.graphics.Canvas canvas, float x, float y, TextPaint paint, boolean withAlpha) {
        // This runs after applyPaintConfig, so a FullAlphaAnimator drawn with withAlpha set always
        // paints fully opaque, whatever alpha the config set.
        if (withAlpha && animator instanceof FullAlphaAnimator) {
            paint.setAlpha(255);
        }
        if (text != null) {
            canvas.drawText(text, x, y, paint);
        } else {
            canvas.drawText(animator.text.toString(), x, y, paint);
        }
    }

    public final Float getLineHeight(Paint paint) {
        Float key = paint.getTextSize();
        Float cached = (Float) fontMetricsCache.get(key);
        if (cached == null) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so the height is the sum of the parts. For example, ascent -20,
            // descent 5 and leading 2 give 27.
            float lineHeight = metrics.descent - metrics.ascent + metrics.leading;
            cached = Float.valueOf(lineHeight);
            fontMetricsCache.put(key, cached);
        }
        return cached;
    }

    public final void drawLayout(BaseAnimator animator, android.graphics.Canvas canvas, float x, float y, boolean withAlpha, TextDisplayer.PaintConfig layout) {
        float xOffset = 0;
        float left = x + xOffset;
        float top = y + xOffset;
        // take over the configured paint flags for this pass
        layout.hasStroke = layout.configHasStroke;
        layout.hasShadow = layout.configHasShadow;
        layout.hasProjection = layout.configHasProjection;
        layout.antiAlias = layout.configAntiAlias;
        android.text.TextPaint paint = layout.getPaint(animator, withAlpha);
        if (animator.lines != null) {
            if (animator.lines.length == 1) {
                if (layout.needsStroke(animator)) {
                    layout.applyPaintConfig(animator, paint, true);
                    // Subtracting the negative ascent moves the baseline below top, so the glyph
                    // tops line up with y.
                    float baseline = top - paint.ascent();
                    float drawX = left;
                    if (layout.hasProjection) {
                        drawX = layout.projectionOffsetX + left;
                        baseline += layout.projectionOffsetY;
                    }
                    // The stroke is drawn before the fill so that the fill covers its inner half.
                    drawLine(animator, animator.lines[0], canvas, drawX, baseline, paint);
                }
                layout.applyPaintConfig(animator, paint, false);
                drawLineWithAlpha(animator, animator.lines[0], canvas, left, top - paint.ascent(), paint, withAlpha);
                return;
            }
            float totalHeight = animator.paintHeight;
            float padding = xOffset;
            float lineHeight = (totalHeight - padding) / animator.lines.length;
            int lineIndex = 0;
            while (lineIndex < animator.lines.length) {
                // Empty or null lines are skipped, but lineIndex still advances, so they keep
                // their vertical slot as blank space.
                if (animator.lines[lineIndex] == null || animator.lines[lineIndex].length() == 0) {
                    lineIndex++;
                    continue;
                }
                if (layout.needsStroke(animator)) {
                    layout.applyPaintConfig(animator, paint, true);
                    float baseline = (lineIndex * lineHeight) + top;
                    float drawY = baseline - paint.ascent();
                    float drawX = left;
                    if (layout.hasProjection) {
                        drawX = layout.projectionOffsetX + left;
                        drawY += layout.projectionOffsetY;
                    }
                    drawLine(animator, animator.lines[lineIndex], canvas, drawX, drawY, paint);
                }
                layout.applyPaintConfig(animator, paint, false);
                // The fill pass has no projection shift, so only the stroke pass is offset by
                // projectionOffsetX and projectionOffsetY.
                float lineY = (lineIndex * lineHeight) + top - paint.ascent();
                drawLineWithAlpha(animator, animator.lines[lineIndex], canvas, left, lineY, paint, withAlpha);
                lineIndex++;
            }
            return;
        }
        // With no lines array, the same stroke-then-fill order is applied to animator.text.
        if (layout.needsStroke(animator)) {
            layout.applyPaintConfig(animator, paint, true);
            float baseline = top - paint.ascent();
            float drawX = left;
            if (layout.hasProjection) {
                drawX = layout.projectionOffsetX + left;
                baseline += layout.projectionOffsetY;
            }
            drawLine(animator, null, canvas, drawX, baseline, paint);
        }
        layout.applyPaintConfig(animator, paint, false);
        drawLineWithAlpha(animator, null, canvas, left, top - paint.ascent(), paint, withAlpha);
    }
}
