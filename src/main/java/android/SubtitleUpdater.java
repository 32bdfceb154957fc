/*
 * Runnable that pushes the current cue into a SimpleSubtitleView: the view is cleared when no cue
 * is set, shows only the cue title when showAllCues is off or the cue has no items, and otherwise
 * builds a colored multi-line text from the items. The line field is assigned before each run and
 * read when the runnable executes.
 */
package android;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.beldero.subtitle.widget.SimpleSubtitleView;

public final class SubtitleUpdater implements Runnable {
    public PlaybackState line;
    public SubtitleHost.SubtitleCallback subtitleView;

    public SubtitleUpdater(SubtitleHost.SubtitleCallback subtitleCallback) {
        this.subtitleView = subtitleCallback;
    }

    @Override
    public final void run() {
        CharSequence charSequence;
        if (this.subtitleView != null) {
            PlaybackState subtitleCue = this.line;
            // The callback is cast unchecked, so a callback of any other type throws
            // ClassCastException here.
            SimpleSubtitleView simpleSubtitleView = (SimpleSubtitleView) this.subtitleView;
            if (subtitleCue == null) {
                charSequence = "";
            } else if (!simpleSubtitleView.showAllCues || subtitleCue.items == null) {
                // Titles pass through the view's toHtml first, and Html.fromHtml then turns that
                // markup into styled text.
                charSequence = Html.fromHtml(simpleSubtitleView.toHtml(subtitleCue.title));
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int i = subtitleCue.items.size();
                // Items are visited from the last index down to zero, and a newline is appended
                // before each item except the first one visited.
                while (true) {
                    i--;
                    if (i < 0) {
                        break;
                    }
                    PlaybackState subtitleCue2 = (PlaybackState) subtitleCue.items.get(i);
                    if (i < subtitleCue.items.size() - 1) {
                        spannableStringBuilder.append('\n');
                    }
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(Html.fromHtml(simpleSubtitleView.toHtml(subtitleCue2.title)));
                    // The span covers only the text just appended, from the length saved before
                    // the append to the new end, and its color is picked by the item's shuffled
                    // flag.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(subtitleCue2.shuffled ? Color.GREEN : Color.YELLOW), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                simpleSubtitleView.setText(spannableStringBuilder);
                // Only this multi-cue branch calls invalidate, and it returns early so it skips
                // the shared setText below.
                simpleSubtitleView.invalidate();
                return;
            }
            simpleSubtitleView.setText(charSequence);
        }
    }
}
