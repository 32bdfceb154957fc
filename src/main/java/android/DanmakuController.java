/*
 * Drives a danmaku overlay for a video view. Two counters reject stale work: requestCounter rises
 * on every load, release and video start, and generation rises on release and video start. Tasks
 * carry snapshots of both counters, and drawDanmakuAsync and showDanmaku drop work whose snapshot
 * no longer matches. applyDanmakuSettings copies AppConfig2 values into the DanmakuContext and may
 * reload. loadDanmaku picks a start position and queues a LoadTask on a single-thread executor,
 * which DrawTask also uses.
 */
package android;

import android.text.TextUtils;
import android.view.View;

import com.beldero.player.MyVideoView;
import com.beldero.player.controller.VodController;
import com.beldero.shark.SharkSecrets;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import master.flame.danmaku.danmaku.model.android.ClipLayout;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DanmakuFilters;
import master.flame.danmaku.danmaku.model.android.DrawContext;
import master.flame.danmaku.danmaku.model.android.ScrollDuration;
import master.flame.danmaku.danmaku.model.android.TextSizeCache;
import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuController {

    public final MyVideoView videoView;

    public final VodController controller;

    public final DanmakuView danmakuView;

    public final DanmakuContext danmakuContext;

    /**
     * A task whose captured id differs from this value is treated as superseded.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    public volatile int generation = 0;

    public String danmuUrl = "";

    public String danmuExt = "";

    public String danmuPath = "";

    /**
     * Request id last passed through showDanmaku, or -1 for none, so the same request is not shown
     * twice.
     */
    public int lastShownId = -1;

    public ExecutorService loadExecutor;

    /**
     * Explicit start position in milliseconds, or -1 to make loadDanmaku read the position from
     * the video view.
     */
    public volatile long seekPositionMs = -1;

    public boolean dataReady;

    public boolean needsResume;

    public ReadyCallback listener;

    public interface ReadyCallback {

        void onReady();
    }

    /**
     * When a video view exists, registers the danmaku view and a ParseContext seek listener on it,
     * then applies the current settings without reloading.
     */
    public DanmakuController(MyVideoView videoRef, VodController controllerRef, DanmakuView danmuRef) {
        videoView = videoRef;
        controller = controllerRef;
        danmakuView = danmuRef;
        danmakuContext = new DanmakuContext();
        if (videoView != null) {
            videoView.setDanmuView(danmuRef);
            videoView.setDanmuSeekListener(new ParseContext(this));
        }
        applyDanmakuSettings(false);
    }

    /**
     * Bumping both counters invalidates every in-flight load or draw task. Clearing danmuUrl means
     * neither resumeDanmaku nor applyDanmakuSettings(true) will reload until a new URL is set.
     */
    public void release() {
        ApiClient.cancelAll();
        generation++;
        seekPositionMs = -1;
        dataReady = false;
        danmuUrl = "";
        danmuExt = "";
        danmuPath = "";
        needsResume = false;
        listener = null;
        requestCounter.incrementAndGet();
        lastShownId = -1;
        if (controller != null) {
            controller.setHasDanmu(false);
        }
        hideDanmaku();
    }

    public void applyDanmakuSettings(boolean reload) {
        if (danmakuView == null || danmakuContext == null) return;

        // While disabled, the view is hidden but the controller is still told whether a danmaku
        // URL is known.
        if (!AppConfig2.isAutoPlay()) {
            hideDanmaku();
            if (controller != null) {
                controller.setHasDanmu(!TextUtils.isEmpty(danmuUrl));
            }
            return;
        }

        // 最大弹幕行数
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        // The same line limit is stored under each of the keys 5, 1, 6 and 4.
        int lineCount = AppConfig2.getCount();
        maxLinesPair.put(5, lineCount);
        maxLinesPair.put(1, lineCount);
        maxLinesPair.put(6, lineCount);
        maxLinesPair.put(4, lineCount);
        DanmakuContext context = danmakuContext;
        context.configured = true;
        // An existing filter of that name is reused and created only if absent, then handed the
        // line map.
        DanmakuFilters.DanmakuFilterStep maxLimitFilter = (DanmakuFilters.DanmakuFilterStep) context.algorithm.filters.get("1018_Filter");
        if (maxLimitFilter == null)
            maxLimitFilter = context.algorithm.createFilter("1018_Filter", false);
        maxLimitFilter.apply(maxLinesPair);
        context.counters.changeCount++;
        context.setOption(DanmakuContext.Option.MAXIMUN_LINES, maxLinesPair);

        // 滚动速度
        float scrollSpeed = AppConfig2.getSpeed();
        // Only a changed speed rescales the duration: for example, baseDuration 4000 with factor
        // 1.5 gives scaledDuration 6000. The layout refresh needs both a duration and a display.
        if (context.zoomLevel != scrollSpeed) {
            context.zoomLevel = scrollSpeed;
            ClipLayout clipLayout = context.clipLayout;
            ScrollDuration duration = clipLayout.duration;
            if (duration != null && clipLayout.display != null) {
                if (duration.factor != scrollSpeed) {
                    duration.factor = scrollSpeed;
                    duration.scaledDuration = (long) (duration.baseDuration * scrollSpeed);
                }
                clipLayout.refresh();
            }
            context.counters.incrementPrimary();
            context.counters.incrementCount();
            context.setOption(DanmakuContext.Option.SCROLL_SPEED_FACTOR, scrollSpeed);
        }

        // 透明度
        float alpha = AppConfig2.getAlpha();
        context.setDefaultAlpha(alpha);

        // 缩放系数
        float scale = AppConfig2.getScale();
        // A changed scale clears the global TextSizeCache and the style's cached sizes so text is
        // measured again. A scale of exactly 1.0 turns textScaled off.
        if (context.secondaryAlpha != scale) {
            context.secondaryAlpha = scale;
            DrawContext scaleDrawContext = context.drawContext;
            Objects.requireNonNull(scaleDrawContext.target);
            TextSizeCache.entries.clear();
            scaleDrawContext.style.cachedSizes.clear();
            DrawContext.Style scaleStyle = context.drawContext.style;
            scaleStyle.textScaled = scale != 1.0f;
            scaleStyle.textScale = scale;
            context.counters.incrementPrimary();
            context.counters.incrementCount();
            context.setOption(DanmakuContext.Option.SCALE_TEXTSIZE, scale);
        }

        // 描边粗细
        float[] borderSize = {3.0f};
        DrawContext drawContext = context.drawContext;
        Objects.requireNonNull(drawContext);
        DrawContext.Style strokeStyle = drawContext.style;
        strokeStyle.shadowEnabled = false;
        strokeStyle.strokeEnabled = true;
        strokeStyle.projectionEnabled = false;
        float strokeWidth = borderSize[0];
        strokeStyle.strokePaint.setStrokeWidth(strokeWidth);
        strokeStyle.strokeWidth = strokeWidth;
        // The stroke width of 3 is written to both the paint and the style on every call, with
        // shadow and projection switched off.
        context.setOption(DanmakuContext.Option.DANMAKU_STYLE, 2, borderSize);

        // 弹幕间距
        int margin = 8;
        // Margin is fixed at 8 and written only when it differs from the context's current margin.
        if (context.margin != margin) {
            context.margin = margin;
            context.drawContext.style.margin = margin;
            context.counters.changeCount++;
            context.counters.incrementCount();
            context.setOption(DanmakuContext.Option.DANMAKU_MARGIN, margin);
        }

        if (reload && !TextUtils.isEmpty(danmuUrl) && AppConfig2.isAutoPlay()) {
            loadDanmaku(danmuUrl);
        }
    }

    // ==================== 加载弹幕 ====================

    public void loadDanmaku(String url) {
        // An empty URL returns before any state is touched.
        if (TextUtils.isEmpty(url)) return;
        needsResume = false;

        // The new id and the current generation are captured before queuing, so a later release or
        // video start makes this task stale. Resetting lastShownId lets showDanmaku accept the new
        // id.
        final int requestId = requestCounter.incrementAndGet();
        final int snapshotGeneration = generation;
        lastShownId = -1;

        SharkSecrets.r(new int[]{34344,16233,62715,41837,25264,12931,52336,33992,20093,10498,61188,42380,4911,20945,33558,56379,5763,24205,55325,7339,21910,33348,49653}, 946433);
        TextUtils.isEmpty(danmuExt);
        SharkSecrets.r(new int[]{34401,16170,62710,41842,25332,12948,52350,33986,20085,10573,61188}, 946433);
        TextUtils.isEmpty(danmuPath);
        SharkSecrets.r(new int[]{34401,16170,62688,41837,25320,12949,52338,33987,20010,10583}, 946433);

        if (!TextUtils.isEmpty(url)
                && !url.startsWith(SharkSecrets.r(new int[]{34341,16254,62695,41842}, 946433))
                && !url.startsWith(SharkSecrets.r(new int[]{34347,16227,62719,41831}, 946433))) {
            SharkSecrets.r(new int[]{34340,16228,62719,41835,25331,12930,52273,34014,20093,10523,61188,42380,4901,20958,33557,56431,5791,24281}, 946433);
        }

        int multiplier = SharkConfig.DEFAULT_INDEX;

        // The executor is created lazily and replaced after shutdown, so load and draw tasks run
        // one at a time in submission order.
        if (loadExecutor == null || loadExecutor.isShutdown()) {
            loadExecutor = Executors.newSingleThreadExecutor();
        }

        // The start position is seekPositionMs when it is 0 or more. Otherwise it is the current
        // position, falling back to getPlaybackPosition when that is 0 or less, and it stays 0
        // with no video view.
        long seekPos = 0L;
        if (seekPositionMs >= 0L) {
            seekPos = seekPositionMs;
        } else if (videoView != null) {
            seekPos = videoView.getCurrentPosition();
            if (seekPos <= 0L) {
                seekPos = videoView.getPlaybackPosition();
            }
        }

        SharkSecrets.r(new int[]{34344,16233,62715,41837,25264,12931,52336,33992,20093,10498,61188,42384,4897,20930,33537,56446,5847,24215,55325,7334,21889,33290,49653,6118,44511,26120,10667}, 946433);
        loadExecutor.execute(new LoadTask(this, url, requestId, seekPos, snapshotGeneration));
    }

    /**
     * Invalidates in-flight work and hides the overlay. needsResume records whether resumeDanmaku
     * should load again.
     */
    public void onVideoStart() {
        dataReady = false;
        requestCounter.incrementAndGet();
        generation++;
        seekPositionMs = -1;
        lastShownId = -1;
        hideDanmaku();
        needsResume = !TextUtils.isEmpty(danmuUrl) && AppConfig2.isAutoPlay();
    }

    public void hideDanmaku() {
        if (danmakuView == null) return;
        // Any Throwable from release() is swallowed so the view still ends up GONE.
        try {
            danmakuView.release();
        } catch (Throwable ignored) {
        }
        danmakuView.setVisibility(View.GONE);
    }

    /**
     * A pending resume reloads once the video is playing. Otherwise showDanmaku is tried for the
     * current id, which does nothing if that id was already shown.
     */
    public void resumeDanmaku() {
        if (needsResume && !TextUtils.isEmpty(danmuUrl) && AppConfig2.isAutoPlay()
                && videoView != null && videoView.isPlaying()) {
            needsResume = false;
            loadDanmaku(danmuUrl);
            return;
        }
        showDanmaku(requestCounter.get());
    }

    // ==================== 弹幕绘制 ====================

    public void drawDanmakuAsync(DanmakuLoader loader, int requestId, int gen, boolean isSeek) {
        // Returns for a stale snapshot, a disabled setting, an exhausted loader or no view. While
        // isViewReady() is false, the call reposts itself after 100 ms with the same arguments, and each
        // retry rechecks staleness so a superseded request stops.
        if (requestId != requestCounter.get() || gen != generation) return;
        if (!AppConfig2.isAutoPlay()) return;
        if (!loader.hasMore()) return;
        if (danmakuView == null) return;
        if (!danmakuView.isViewReady()) {
            danmakuView.postDelayed(() -> drawDanmakuAsync(loader, requestId, gen, isSeek), 100);
            return;
        }
        if (loadExecutor != null && !loadExecutor.isShutdown()) {
            loadExecutor.execute(new DrawTask(this, requestId, gen, loader, isSeek));
        }
    }

    public void showDanmaku(int requestId) {
        // Skips a stale id, an id already shown, an absent or paused video, a view whose isViewReady() is
        // false, or a disabled setting.
        if (requestId != requestCounter.get() || requestId == lastShownId) return;
        if (videoView == null || !videoView.isPlaying()) return;
        if (danmakuView == null || !danmakuView.isViewReady() || !AppConfig2.isAutoPlay()) return;
        long videoMs = videoView.getCurrentPosition();
        danmakuView.setVisibility(View.VISIBLE);
        danmakuView.seekTo(videoMs);
        danmakuView.start(videoMs);
        lastShownId = requestId;
        SharkSecrets.r(new int[]{34344,16233,62715,41837,25264,12931,52336,33992,20093,10498,61188,42387,4916,20945,33536,56431,5847,24197,55325,7421,21971}, 946433);
        int multiplier = SharkConfig.DEFAULT_INDEX;
    }

}
