/*
 * The controller's title line: one line that scrolls (marquee) while selected. reset() stops the
 * scrolling and puts the text back at its start.
 */
package com.beldero.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TitleView extends AppCompatTextView {
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void reset() {
        setSelected(false);
        scrollTo(0, 0);
    }
}
