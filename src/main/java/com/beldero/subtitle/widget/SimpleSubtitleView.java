/*
 * The text view that shows the subtitle cue due now. SubtitleUpdater writes the cue's text into it
 * (one title, or every merged cue on its own coloured line when showAllCues is on); SubtitleTask
 * tells it through onPrepared when the cues of a new subtitle are in place.
 */
package com.beldero.subtitle.widget;

import android.SubtitleHost;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleSubtitleView extends TextView implements SubtitleHost.SubtitleCallback, SubtitleHost.PreparedCallback {

    /** Shows each cue of a merged cue on a line of its own instead of the joined title. */
    public boolean showAllCues;

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Cue text as HTML for Html.fromHtml: line breaks become <br/>. */
    public String toHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\n", "<br/>");
    }

    /** A new subtitle's cues are ready: the cue of the old one is no longer shown. */
    @Override
    public void onPrepared() {
        setText("");
    }
}
