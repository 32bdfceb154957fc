/*
 * Part of the DanmakuFlameMaster stand-in (not served here): the view danmaku are drawn on. It is
 * given its items by prepare, keeps a DrawHandler clock, and each onDraw paints the items due at
 * the clock's time: an item scrolls from the right edge to past the left edge over its duration,
 * on the first line where the item before it has moved on.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View {

    public DrawHandler handler = new DrawHandler(this);
    /** Posted on the handler to resume; a pause drops it. */
    public Runnable resumeRunnable = () -> handler.sendEmptyMessage(DrawHandler.RESUME);
    public final List<BaseDanmaku> items = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean prepared;
    public int maxLines = 0;
    public float alpha = 1f;
    public float textScale = 1f;
    public float speedFactor = 1f;
    /** Items drawn by the last onDraw, and where. */
    public final List<BaseDanmaku> drawn = new ArrayList<>();

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        handler.callback = callback;
    }

    public void prepare(List<? extends BaseDanmaku> list) {
        items.clear();
        items.addAll(list);
        prepared = true;
        if (handler.callback != null) handler.callback.onDanmakuPrepared();
    }

    public boolean isPrepared() {
        return prepared;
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
        items.clear();
        prepared = false;
        invalidate();
    }

    public long getCurrentTime() {
        return handler.timer.currMillisecond;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawn.clear();
        long now = handler.timer.currMillisecond;
        float width = getWidth();
        List<Float> lineEnds = new ArrayList<>();
        for (BaseDanmaku item : items) {
            long duration = (long) (item.duration * speedFactor);
            if (item.text == null || now < item.time || now >= item.time + duration) continue;
            paint.setTextSize(item.textSize * textScale);
            paint.setColor(item.textColor);
            paint.setAlpha((int) (255 * alpha));
            float textWidth = paint.measureText(item.text.toString());
            float x = width - (width + textWidth) * (now - item.time) / duration;
            int line = 0;
            while (line < lineEnds.size() && lineEnds.get(line) > x) line++;
            if (maxLines > 0 && line >= maxLines) continue;
            if (line == lineEnds.size()) lineEnds.add(0f);
            lineEnds.set(line, x + textWidth);
            float lineHeight = paint.getFontSpacing();
            canvas.drawText(item.text.toString(), x, lineHeight * (line + 1), paint);
            drawn.add(item);
        }
    }
}
