/*
 * Part of the DanmakuFlameMaster stand-in (not served here): the draw handler of a DanmakuView. It
 * runs the danmaku clock on the main thread: while running it moves the timer with elapsed real
 * time, redraws the view about 60 times a second and reports each tick to the callback, with a
 * refresh when an item comes on screen and the end once the last item has gone. Messages: 1 start,
 * 2 update, 3 resume, 4 seek, 6 quit, 7 pause.
 */
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DrawHandler extends Handler {

    public interface Callback {
        void onDanmakuPrepared();

        void onTimerUpdate(DanmakuTimer timer);

        void onDanmakuEnd();

        void onDanmakuRefresh();
    }

    public static final int START = 1, UPDATE = 2, RESUME = 3, SEEK_POS = 4, QUIT = 6, PAUSE = 7;

    public final DanmakuView view;
    public final DanmakuTimer timer = new DanmakuTimer();
    public Callback callback;
    /** When set, pausing first brings the timer up to the moment of the pause. */
    public boolean syncEnabled = true;
    public boolean paused = true;
    public boolean quit;
    /** Real time at which the danmaku clock read 0. */
    public long timeBase;

    public DrawHandler(DanmakuView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    public void syncTimer(long realtime) {
        if (!paused) timer.update(realtime - timeBase);
    }

    /** Tells the callback what the clock's move from one time to the next brought on or off screen. */
    public void report(long from, long to) {
        boolean shown = false;
        long end = 0;
        synchronized (view.items) {
            for (BaseAnimator item : view.items) {
                shown |= item.time > from && item.time <= to;
                end = Math.max(end, item.time + item.duration);
            }
        }
        if (shown) callback.onDanmakuRefresh();
        if (end > 0 && from < end && to >= end) callback.onDanmakuEnd();
    }

    @Override
    public void handleMessage(Message msg) {
        long now = SystemClock.elapsedRealtime();
        switch (msg.what) {
            case START:
                timer.update((Long) msg.obj);
                // fall through
            case RESUME:
                quit = false;
                paused = false;
                timeBase = now - timer.time;
                removeMessages(UPDATE);
                sendEmptyMessage(UPDATE);
                break;
            case SEEK_POS:
                timer.update((Long) msg.obj);
                timeBase = now - timer.time;
                view.invalidate();
                break;
            case UPDATE:
                if (paused || quit) break;
                long before = timer.time;
                timer.update(now - timeBase);
                view.invalidate();
                if (callback != null) {
                    callback.onTimerUpdate(timer);
                    report(before, timer.time);
                }
                sendEmptyMessageDelayed(UPDATE, 16);
                break;
            case PAUSE:
                paused = true;
                removeMessages(UPDATE);
                break;
            case QUIT:
                quit = true;
                paused = true;
                removeCallbacksAndMessages(null);
                break;
        }
    }
}
