/*
 * Draws one rank number as bold, slanted text, right-aligned and sized to the view height, with a
 * theme-coloured outline under a fill. The colours are resolved once in the constructor, and
 * setNumber stores the text and requests a redraw.
 */
package com.beldero.ui.tv.widget;

import android.ViewStyleUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.beldero.R;

public class RankNumberView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String number = "";
    public final int strokeColor;
    public final int fillColor;

    public RankNumberView(Context context) {
        this(context, null);
    }

    public RankNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int brand = ViewStyleUtils.getThemeColorPrimary(context);
        // The outline uses the primary theme colour at 90% opacity.
        strokeColor = ViewStyleUtils.withAlpha(brand, 0.9f);
        fillColor = ViewStyleUtils.resolveAttrData(context, R.attr.cs_textColorWhite);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSkewX(-0.12f);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setNumber has been called, because number starts empty.
        if (number.isEmpty()) return;
        // Multi-digit numbers are drawn smaller: on a 100px-tall view one digit gets 78px text and
        // "10" gets 62px.
        float textSize = getHeight() * (number.length() > 1 ? 0.62f : 0.78f);
        paint.setTextSize(textSize);
        float width = paint.measureText(number);
        // Right-aligns the text with a margin of 2% of the width; when the text is wider than the
        // view it starts at -2% of the width.
        float x = Math.max(0f, getWidth() - width) - getWidth() * 0.02f;
        // Lifts the baseline by 60% of the descent so the digits sit near the bottom edge.
        float y = getHeight() - paint.descent() * 0.6f;

        // Outline first, then the fill on top
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 3.5% of the text size with a 2px floor, e.g. 62px text gives 2.17px.
        paint.setStrokeWidth(Math.max(2f, textSize * 0.035f));
        paint.setColor(strokeColor);
        canvas.drawText(number, x, y, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawText(number, x, y, paint);
    }

    public void setNumber(int rank) {
        number = String.valueOf(rank);
        invalidate();
    }
}
