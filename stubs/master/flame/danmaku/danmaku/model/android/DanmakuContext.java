/*
 * Part of the DanmakuFlameMaster stand-in (master.flame.danmaku; not served here): the settings
 * the danmaku are laid out and drawn with. The view reads from it the line limit (the max-lines
 * filter), the scroll speed factor (zoomLevel), the alpha, the text scale (secondaryAlpha) and
 * the margin between lines; animatorFactory makes the items a parser reads (path items, type 7,
 * are the app's PathAnimator). setOption records the last value given for each option.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import android.PathAnimator;
import master.flame.danmaku.danmaku.model.BaseAnimator;

public class DanmakuContext {

    public enum Option { MAXIMUN_LINES, SCROLL_SPEED_FACTOR, SCALE_TEXTSIZE, DANMAKU_STYLE, DANMAKU_MARGIN, TRANSPARENCY }

    public static final class Algorithm {
        public final Map<String, Object> filters = new HashMap<>();

        public DanmakuFilters.DanmakuFilterStep createFilter(String name, boolean primary) {
            DanmakuFilters.DanmakuFilterStep filter = new DanmakuFilters.DanmakuFilterStep(name);
            filters.put(name, filter);
            return filter;
        }
    }

    public static final class Counters {
        public int changeCount;
        public int primaryCount;
        public int count;

        public void incrementPrimary() { primaryCount++; }
        public void incrementCount() { count++; }
    }

    /** Makes items by type and sets up path and alpha motion. */
    public static final class AnimatorFactory {
        public BaseAnimator createAnimator(int type, DanmakuContext context) {
            if (type != 1 && type != 4 && type != 5 && type != 6 && type != 7) return null;
            BaseAnimator item;
            if (type == 7) {
                PathAnimator path = new PathAnimator();
                // Scale factors of 1: the parser hands in points already scaled to the view.
                path.progress = new PathAnimator.Progress(0, 0, 1f, 1f);
                item = path;
            } else {
                item = new BaseAnimator();
            }
            item.type = type;
            item.duration = context.clipLayout.duration.scaledDuration;
            return item;
        }

        /** Moves a path item from the start to the destination over moveDuration, after delay. */
        public void setupPath(BaseAnimator item, float startX, float startY, float destX, float destY, long moveDuration, long delay, float scaleX, float scaleY) {
            PathAnimator path = (PathAnimator) item;
            path.startX = startX * scaleX;
            path.startY = startY * scaleY;
            path.endX = destX * scaleX;
            path.endY = destY * scaleY;
            path.widthDelta = path.endX - path.startX;
            path.heightDelta = path.endY - path.startY;
            path.totalLength = moveDuration;
            path.startOffset = delay;
        }

        public void setAlphaRange(BaseAnimator item, int alphaStart, int alphaEnd, long duration) {
            item.alphaStart = alphaStart;
            item.alphaEnd = alphaEnd;
            item.duration = duration;
        }
    }

    public boolean configured;
    public boolean useSequence = true;
    public final Algorithm algorithm = new Algorithm();
    public final Counters counters = new Counters();
    public final AnimatorFactory animatorFactory = new AnimatorFactory();
    public final ClipLayout clipLayout = new ClipLayout();
    public final DrawContext drawContext = new DrawContext();
    public final Map<Option, Object[]> options = new EnumMap<>(Option.class);
    public float zoomLevel = 1f;
    public float secondaryAlpha = 1f;
    public float alpha = 1f;
    public int margin = 4;

    public DanmakuContext setOption(Option option, Object... values) {
        options.put(option, values);
        return this;
    }

    public void setDefaultAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            counters.incrementCount();
            setOption(Option.TRANSPARENCY, alpha);
        }
    }

    /** The line limit of the max-lines filter for scrolling items, 0 for none. */
    public int maxLines() {
        Object filter = algorithm.filters.get("1018_Filter");
        Integer lines = filter == null ? null : ((DanmakuFilters.DanmakuFilterStep) filter).values.get(1);
        return lines == null ? 0 : lines;
    }
}
