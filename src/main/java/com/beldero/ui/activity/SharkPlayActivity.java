/*
 * Hosts the PlayerController fragment in play_container. init requires AppUtils.hasStoredUrl(),
 * otherwise it opens SharkLoginActivity, and requires a non-empty seriesMap in
 * App.instance.sharedState. Fragment creation is then posted until after layout. onResume records
 * a start time. onPause first stores the current episode in the history list, then sends the
 * elapsed seconds as JSON through ApiParser.postJson. Key and back events go to the fragment's
 * VodController first, and onDestroy tears down the WebVideoSniffer held in RetryLoader.sniffer.
 */
package com.beldero.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.ApiParser;
import android.AppUtils;
import android.PlayerController;
import android.RetryLoader;
import android.HistoryItem;
import android.os.Bundle;
import android.PlayConfig;
import android.PlaybackStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.WebVideoSniffer;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.beldero.R;
import com.beldero.base.App;
import com.beldero.base.BaseActivity;
import com.beldero.player.controller.VodController;
import com.beldero.shark.SharkSecrets;

import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 播放页：承载播放器 Fragment，暂停时保存播放记录并提交观看时长。
 */
public class SharkPlayActivity extends BaseActivity {

    /**
     * Stays null until the posted runnable runs. The back and key handlers check for null, so
     * events that arrive earlier fall through to the default handling.
     */
    public PlayerController playerFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shark_play;
    }

    @Override
    public final void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!AppUtils.hasStoredUrl()) {
            Toast.makeText(this, SharkSecrets.r(new int[]{54075, 45251, 24378, 8136, 56102, 36365, 27281, 11356, 53188}, 24725710), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SharkLoginActivity.class));
            finish();
            return;
        }

        final PlayConfig cfg = App.instance.sharedState;
        if (cfg == null || cfg.seriesMap == null || cfg.seriesMap.isEmpty()) {
            Toast.makeText(this, SharkSecrets.r(new int[]{13421, 34434, 31229, 6446, 55586, 39650, 17173, 414}, 24725710), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Posting defers creation until the container is attached. isFinishing covers a finish
        // that happened in the meantime, and the null check stops a second post from creating a
        // second fragment.
        findViewById(R.id.play_container).post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (playerFragment == null) {
                    try {
                        playerFragment = new PlayerController();
                        // commitNowAllowingStateLoss adds the fragment synchronously, so it is
                        // attached before readArguments(args) is called on it.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.play_container, playerFragment)
                                .commitNowAllowingStateLoss();
                        Bundle args = new Bundle();
                        playerFragment.readArguments(args);
                        // The Hawk flag is written before the long toast is shown, so the hint
                        // appears only on the first successful launch.
                        boolean hintShown = Hawk.get(SharkSecrets.r(new int[]{6802, 41930, 26689, 16338, 65124, 44593, 20699, 6241, 53967, 46478, 29674, 14639, 36744, 52578}, -1032782255), false);
                        if (!hintShown) {
                            Hawk.put(SharkSecrets.r(new int[]{6802, 41930, 26689, 16338, 65124, 44593, 20699, 6241, 53967, 46478, 29674, 14639, 36744, 52578}, -1032782255), true);
                            Toast.makeText(SharkPlayActivity.this,
                                    SharkSecrets.r(new int[]{25221, 10248, 64795, 22822, 44647, 44641, 20480, 6176, 40125, 8447, 4561, 26182, 3130, 40515, 8180, 16394, 35441, 22333, 10182, 52843, 23675, 7928, 23872, 35585, 24832, 27275}, -1032782255),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Throwable t) {
                        SharkSecrets.r(new int[]{6840, 41924, 26708, 16342, 65104, 44561, 20699, 6241, 53967}, -1032782255);
                        SharkSecrets.r(new int[]{6788, 41948, 26704, 16330, 65051, 44593, 20699, 6241, 53967, 46516, 29680, 14694, 36736, 52599, 8125, 16593, 35380, 49702}, -1032782255);
                        // Any failure while building the fragment shows a message ending in
                        // t.getMessage() and closes the screen.
                        String msg = SharkSecrets.r(new int[]{32326, 50834, 61504, 24055, 41275, 63344, 56722, 59162}, -1032782255) + t.getMessage();
                        Toast.makeText(SharkPlayActivity.this, msg, Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Zero means no resume span is open. onPause resets it, so a second pause without a resume
     * sends nothing.
     */
    public long lastResumeTime = 0;
    /**
     * Returns silently if the shared state is incomplete, the id is not a long or is not above 0,
     * playFlag is not among seriesFlags, or playIndex is out of range. For example, with flag
     * names [A, B] and playFlag B, fi is 1; with three episodes, a playIndex of 3 is rejected.
     */
    private void persistProgress() {
        final PlayConfig cfg = App.instance.sharedState;
        if (cfg == null || cfg.seriesMap == null || cfg.playFlag == null) return;
        long videoId;
        try { videoId = Long.parseLong(cfg.id); } catch (Exception e) { return; }
        int fi = -1;
        if (cfg.seriesFlags != null) {
            for (int i = 0; i < cfg.seriesFlags.size(); i++) {
                if (cfg.playFlag.equals(cfg.seriesFlags.get(i).name)) { fi = i; break; }
            }
        }
        List<PlayConfig.Episode> eps = cfg.seriesMap.get(cfg.playFlag);
        if (fi < 0 || eps == null || cfg.playIndex < 0 || cfg.playIndex >= eps.size()) return;
        String episodeName = eps.get(cfg.playIndex).name;
        if (videoId <= 0) return;
        final String historyKey = SharkSecrets.r(new int[]{10326, 37130, 23194, 3352, 52382, 40144, 25105, 10919, 57355, 34667, 16675, 3066, 48465}, -599628842);
        // Only the first entry whose id equals videoId is updated. The whole list is then written
        // back under historyKey and the item is passed to ApiParser.reportStats. If nothing matches, nothing is
        // stored.
        List<HistoryItem> items = PlaybackStore.getHistory();
        for (HistoryItem item : items) {
            if (item.id != videoId) continue;
            item.flagIndex = fi;
            item.episodeIndex = cfg.playIndex;
            item.episodeName = episodeName != null ? episodeName : "";
            PlaybackStore.putList(historyKey, items);
            ApiParser.reportStats(item);
            break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        // Progress is saved before the time is measured, and it is saved even when no resume span
        // is open.
        persistProgress();
        if (lastResumeTime > 0) {
            // Integer division to whole seconds: 4999 ms gives 4, which is below the 5-second
            // threshold and is not sent.
            long duration = (System.currentTimeMillis() - lastResumeTime) / 1000;
            lastResumeTime = 0;
            OkHttpClient httpClient = ApiParser.httpClient;
            String baseUrl = AppUtils.getSavedUrl();
            if (!TextUtils.isEmpty(baseUrl) && duration >= 5) {
                JSONObject json = new JSONObject();
                try {
                    json.put(SharkSecrets.r(new int[]{41287, 6157}, -813539577), baseUrl);
                    json.put(SharkSecrets.r(new int[]{41290, 6156, 54172, 33813, 17823, 5595, 60161, 41888, 26896}, -813539577), duration);
                    json.put(SharkSecrets.r(new int[]{41306, 6144, 54173, 33796, 17805, 5616, 60179, 41896, 26883}, -813539577), SharkSecrets.stamp());
                } catch (Exception ignored) {
                    // This path calls super.onPause and returns early, so super runs exactly once
                    // on every path.
                    super.onPause(); return;
                }
                ApiParser.postJson(SharkSecrets.get(SharkSecrets.r(new int[]{41305, 6152, 54148, 33794, 17814}, -813539577)), json);
            }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Increments RetryLoader.generation, then resets the WebVideoSniffer in RetryLoader.sniffer,
        // sets its stopped flag, drops its references and destroys its webView before clearing the
        // static slot.
        RetryLoader.generation++;
        WebVideoSniffer sn = RetryLoader.sniffer;
        if (sn != null) {
            sn.reset();
            sn.stopped = true;
            sn.callback = null;
            sn.currentUrl = null;
            sn.script = null;
            if (sn.webView != null) {
                sn.webView.destroy();
                sn.webView = null;
            }
            RetryLoader.sniffer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // A portrait orientation is first switched to sensor landscape. After that: if exitOnBack
        // is set, it is cleared and the controls are hidden if shown, and back proceeds. Otherwise
        // visible controls are hidden and the press is consumed, or back proceeds when no controls
        // are shown.
        if (playerFragment != null) {
            int orientation = playerFragment.requireActivity().getRequestedOrientation();
            // 竖屏状态下返回时先切回横屏
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                playerFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            VodController controller = playerFragment.controller;
            boolean handled = true;
            if (controller.exitOnBack) {
                controller.exitOnBack = false;
                if (controller.controlsShown) {
                    controller.hideControls();
                }
                handled = false;
            } else if (controller.controlsShown) {
                controller.hideControls();
            } else {
                handled = false;
            }
            if (handled) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees the key first, and a true result consumes it. A null event or a
        // missing fragment goes straight to the default handling.
        if (event != null && playerFragment != null && playerFragment.controller.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event != null && playerFragment != null && playerFragment.controller.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent runs before onKeyDown and onKeyUp, so handleKeyEvent gets the first
        // chance at every key.
        if (event != null && playerFragment != null && playerFragment.controller.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
