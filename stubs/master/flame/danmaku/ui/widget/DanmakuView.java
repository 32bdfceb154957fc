/*
 * Part of the DanmakuFlameMaster stand-in (master.flame.danmaku; the library is not served by any
 * registry here): the view danmaku are drawn on. It is ready once it has been laid out; prepare
 * (from any thread) takes a parser and a context, sets the context's display, scales its scroll
 * duration by its speed factor, binds the parser to the view's area and takes its items; a
 * DrawHandler runs the clock. Each onDraw paints the items due at the clock's time with the
 * context's alpha, text scale, margin and line limit: a scrolling item moves from the right edge
 * to past the left edge over its duration on the first line free of the item before it, fixed
 * items (types 4 and 5) sit centred at the bottom or top.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.ScrollDuration;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    public DrawHandler handler = new DrawHandler(this);
    /** Posted on the handler to resume; a pause drops it. */
    public Runnable resumeRunnable = () -> handler.sendEmptyMessage(DrawHandler.RESUME);
    public final List<BaseAnimator> items = new ArrayList<>();
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public DanmakuContext context = new DanmakuContext();
    public volatile boolean prepared;
    public boolean viewReady;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        handler.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        context.drawContext.width = getWidth();
        context.drawContext.height = getHeight();
        context.clipLayout.display = context.drawContext;
        // With the display set, the context's speed factor scales the scroll duration.
        ScrollDuration duration = context.clipLayout.duration;
        duration.factor = context.zoomLevel;
        duration.scaledDuration = (long) (duration.baseDuration * context.zoomLevel);
        parser.setConfig(context).bind(context.drawContext);
        synchronized (items) {
            items.clear();
            items.addAll(parser.getDanmakus().items());
        }
        prepared = true;
        if (handler.callback != null) handler.callback.onDanmakuPrepared();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** True once the view has been laid out, before and after prepare. */
    public boolean isViewReady() {
        return viewReady;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewReady = true;
    }

    public void start(long position) {
        handler.obtainMessage(DrawHandler.START, position).sendToTarget();
    }

    public void resume() {
        handler.post(resumeRunnable);
    }

    public void pause() {
        handler.removeCallbacks(resumeRunnable);
        handler.removeMessages(DrawHandler.RESUME);
        if (handler.syncEnabled) handler.syncTimer(SystemClock.elapsedRealtime());
        handler.sendEmptyMessage(DrawHandler.PAUSE);
    }

    public void seekTo(Long position) {
        handler.obtainMessage(DrawHandler.SEEK_POS, position).sendToTarget();
    }

    public void release() {
        handler.sendEmptyMessage(DrawHandler.QUIT);
        synchronized (items) {
            items.clear();
        }
        prepared = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = handler.timer.time;
        context.drawContext.width = getWidth();
        context.drawContext.height = getHeight();
        int maxLines = context.maxLines();
        float scale = context.drawContext.style.textScale;
        List<Float> lineEnds = new ArrayList<>();
        int topLine = 0, bottomLine = 0;
        synchronized (items) {
            for (BaseAnimator item : items) {
                if (item.text == null || !item.isShownAt(now)) continue;
                paint.setTextSize(item.textSize * scale);
                paint.setColor(item.textColor);
                paint.setAlpha((int) (255 * context.alpha));
                String text = item.text.toString();
                item.width = paint.measureText(text);
                item.height = paint.getFontSpacing() + context.margin;
                float[] box = item.computePoints(context.drawContext, now);
                float x = box[0];
                float y;
                int type = item.getType();
                if (type == 5) {
                    y = item.height * ++topLine;
                } else if (type == 4) {
                    y = getHeight() - item.height * bottomLine++;
                } else if (type == 7) {
                    y = box[1] + item.height;
                } else {
                    int line = 0;
                    while (line < lineEnds.size() && lineEnds.get(line) > x) line++;
                    if (maxLines > 0 && line >= maxLines) continue;
                    if (line == lineEnds.size()) lineEnds.add(0f);
                    lineEnds.set(line, x + item.width);
                    y = item.height * (line + 1);
                }
                canvas.drawText(text, x, y, paint);
            }
        }
    }
}
