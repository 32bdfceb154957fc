/*
 * The play screen's controls over the video view (PlayerController builds it and hands it to
 * MyVideoView.setVideoController). It shows the title, a loading bar, a progress row and a row of
 * buttons (play/pause, speed, scale, player type, danmaku settings when the title has danmaku);
 * remote keys and scroll wheels seek while the
 * controls are hidden. The per-title player settings live in playerConfig, shared with
 * PlayerController, and choices from the option lists are written there and reported to the
 * listener. An m3u8 body fetched by PlaylistCallback/PlayInfoCallback comes back through
 * handleContent: it is cleaned by PlaylistFilter, cached as a file and played from there.
 */
package com.beldero.player.controller;

import android.AsyncLoadTask;
import android.CacheUtils;
import android.LongPressKeyListener;
import android.Md5Utils;
import android.OptionListDialog;
import android.PlaybackProgressHandler;
import android.PlayerSettingsDialog;
import android.PlaylistFilter;
import android.SubtitleController;
import android.SubtitleTask;
import android.VodFocusListener;
import android.VodMotionListener;
import android.VodSeekListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.beldero.R;
import com.beldero.player.MyVideoView;
import com.beldero.shark.SharkSecrets;
import com.beldero.subtitle.widget.SimpleSubtitleView;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;
import xyz.doikki.videoplayer.player.VideoView;

public class VodController extends GestureVideoController {

    /** What the controller asks of its host (PlayerController's ControllerListener). */
    public interface ControllerListener {
        /** Play this address directly. */
        void onPlayUrl(String url, HashMap<String, String> headers);

        /** The player settings changed: keep them with the title. */
        void refreshOverlay();

        /** Whether the next load may keep the current media player. */
        void setKeepPosition(boolean keep);

        void playNext();

        void playPrevious();

        /** Opens the episode picker of the current source. */
        void showEpisodes();
    }

    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};
    /** VideoView.SCREEN_SCALE_DEFAULT .. SCREEN_SCALE_CENTER_CROP */
    public static final int[] SCALES = {0, 1, 2, 3, 4, 5};
    /** Player types the quality list offers (PlayerSelector: 1 = IJK, 2 = Exo). */
    public static final int[] PLAYER_TYPES = {1, 2};
    public static final int MSG_PROGRESS = 1004;
    public static final long HIDE_DELAY_MS = 5000L;
    public static final long SEEK_STEP_MS = 10000L;

    /** Per-title settings (speed, scale, player type); the same object as PlayerController's. */
    public JSONObject playerConfig = new JSONObject();
    public ControllerListener listener;
    /** The video view this controller drives (set by VideoView.setVideoController). */
    public MediaPlayerControl player;
    public float currentSpeed = 1.0f;
    public boolean playStarted;
    /** Set when playback ended or failed: the next back press leaves the screen. */
    public boolean exitOnBack;
    public boolean controlsShown;
    public boolean seeking;
    public long seekPosition;
    public boolean handleFocusGain = true;
    public boolean handleFocusLoss = true;
    public final Handler handler;

    public TitleView titleView;
    public TextView episodeText;
    public ProgressBar loadingView;
    public View controlsPanel;
    public SeekBar seekBar;
    public TextView positionText;
    public TextView durationText;
    public TextView playButton;
    public TextView previousButton;
    public TextView nextButton;
    public TextView episodesButton;
    public TextView speedButton;
    public TextView scaleButton;
    public TextView playerButton;
    public TextView danmakuButton;
    /** Shown over the progress row; its list takes focus upwards from the buttons when it has items. */
    public View episodePanel;
    public RecyclerView episodeRecycler;
    /** The button whose up-neighbour depends on the episode panel. */
    public View focusAnchor;
    /** Hides the controls after HIDE_DELAY_MS without a key. */
    public final Runnable hideTask;
    /** Hides the title a while after playback starts. */
    public final HideViewTask titleHideTask;
    /** Shows the cue of the loaded subtitle that is due at the playback position in vod_subtitle. */
    public final SubtitleController subtitleController = new SubtitleController();

    public VodController(Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    updateProgress();
                    if (playStarted) {
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L);
                    }
                    return true;
                }
                return false;
            }
        });
        this.titleView = findViewById(R.id.vod_title);
        this.episodeText = findViewById(R.id.vod_episode);
        this.loadingView = findViewById(R.id.vod_loading);
        this.controlsPanel = findViewById(R.id.vod_controls);
        this.seekBar = findViewById(R.id.vod_seek);
        this.positionText = findViewById(R.id.vod_position);
        this.durationText = findViewById(R.id.vod_duration);
        this.playButton = findViewById(R.id.vod_play);
        this.previousButton = findViewById(R.id.vod_previous);
        this.nextButton = findViewById(R.id.vod_next);
        this.episodesButton = findViewById(R.id.vod_episodes);
        this.speedButton = findViewById(R.id.vod_speed);
        this.scaleButton = findViewById(R.id.vod_scale);
        this.playerButton = findViewById(R.id.vod_player);
        this.danmakuButton = findViewById(R.id.vod_danmaku);
        this.episodePanel = findViewById(R.id.vod_episode_panel);
        this.episodeRecycler = findViewById(R.id.vod_episode_list);
        SimpleSubtitleView subtitleView = findViewById(R.id.vod_subtitle);
        subtitleController.handler = new Handler(Looper.getMainLooper(), new PlaybackProgressHandler(subtitleController));
        subtitleController.setOnSubtitleChangeListener(subtitleView);
        subtitleController.setOnSubtitlePreparedListener(subtitleView);
        this.focusAnchor = this.playButton;
        this.hideTask = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
        this.titleHideTask = new HideViewTask(this.titleView);

        this.seekBar.setMax(1000);
        this.seekBar.setOnSeekBarChangeListener(new VodSeekListener(this));
        this.setOnGenericMotionListener(new VodMotionListener(this));
        View[] buttons = {playButton, previousButton, nextButton, episodesButton, speedButton, scaleButton, playerButton, danmakuButton};
        for (View button : buttons) {
            button.setOnFocusChangeListener(new VodFocusListener(this));
            button.setOnKeyListener(new LongPressKeyListener(this, button));
        }
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playPrevious();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playNext();
            }
        });
        episodesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideControls();
                listener.showEpisodes();
            }
        });
        speedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedDialog();
            }
        });
        scaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showScaleDialog();
            }
        });
        playerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showQualityDialog();
            }
        });
        danmakuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlayerSettingsDialog(getContext()).show();
            }
        });
        hideControls();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.play_vod_controller;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        this.player = mediaPlayer;
    }

    /** Loads a subtitle file (a local path or an http(s) address) and shows it in step with the video. */
    public void loadSubtitle(String path) {
        subtitleController.player = ((MyVideoView) player).getMediaPlayer();
        subtitleController.isPrepared = true;
        subtitleController.clearSubtitles();
        subtitleController.subtitlePath = path;
        ArchTaskExecutor.getInstance().executeOnDiskIO(new AsyncLoadTask(path, new SubtitleTask(subtitleController, path)));
        subtitleController.handler.sendEmptyMessage(2184);
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    public void setPlayerConfig(JSONObject config) {
        this.playerConfig = config;
        this.currentSpeed = (float) config.optDouble(speedKey(), 1.0d);
        updatePlayerConfig();
    }

    /** Shows the settings of playerConfig on the buttons (after any of them changed). */
    public void updatePlayerConfig() {
        speedButton.setText(formatSpeed((float) playerConfig.optDouble(speedKey(), 1.0d)));
        scaleButton.setText(android.PlayerSelector.labelFor(playerConfig.optInt(scaleKey(), 0)));
        playerButton.setText(android.PlayerSelector.labelOf(playerConfig.optInt(typeKey(), 2)));
    }

    public static String formatSpeed(float speed) {
        return String.format(Locale.US, "%.2fx", speed);
    }

    public static String speedKey() {
        return SharkSecrets.decodeInts(new int[]{14356, 33104}, -1608696788);
    }

    public static String scaleKey() {
        return SharkSecrets.r(new int[]{5374, 44457}, -23558735);
    }

    public static String typeKey() {
        return SharkSecrets.decodeInts(new int[]{20466, 63145}, 817950319);
    }

    /**
     * Plays the current address again from the current position after a settings change: the
     * video view gets the engine and render view playerConfig now names and starts anew.
     */
    public void replay() {
        if (player instanceof VideoView) {
            VideoView view = (VideoView) player;
            long position = view.getCurrentPosition();
            android.PlayerSelector.applyRenderer(view, playerConfig, -1);
            view.release();
            view.skipPositionWhenPlay((int) position);
            view.start();
        } else if (player != null) {
            player.replay(false);
        }
    }

    /**
     * Plays an m3u8 body that was fetched for url: the cleaned playlist is written to the cache
     * and its file is handed to the listener, with the headers for the segments.
     */
    public static void handleContent(VodController controller, String url, String body, HashMap headers) {
        String cleaned = PlaylistFilter.cleanPlaylist(url, body);
        File file = new File(controller.getContext().getCacheDir(), Md5Utils.stringMd5(url) + ".m3u8");
        if (!CacheUtils.writeBytes(cleaned.getBytes(StandardCharsets.UTF_8), file)) {
            controller.listener.onPlayUrl(url, headers);
            return;
        }
        controller.listener.onPlayUrl(file.getAbsolutePath(), headers);
    }

    public void setTitle(String name, String subtitle) {
        titleView.setText(name);
        titleView.setSelected(true);
        episodeText.setText(subtitle);
    }

    public void setHasDanmu(boolean hasDanmu) {
        danmakuButton.setVisibility(hasDanmu ? VISIBLE : GONE);
    }

    public void prepareLoading() {
        loadingView.setVisibility(VISIBLE);
        seekBar.setProgress(0);
        positionText.setText(formatTime(0));
        durationText.setText(formatTime(0));
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /** Forgets the current playback: progress updates stop and the controls go back to their start. */
    public void clearState() {
        playStarted = false;
        seeking = false;
        exitOnBack = false;
        handler.removeMessages(MSG_PROGRESS);
        hideLoading();
        seekBar.setProgress(0);
        positionText.setText(formatTime(0));
        durationText.setText(formatTime(0));
    }

    public void showControls() {
        controlsShown = true;
        controlsPanel.setVisibility(VISIBLE);
        removeCallbacks(titleHideTask);
        titleView.setVisibility(VISIBLE);
        episodeText.setVisibility(VISIBLE);
        if (!controlsPanel.hasFocus()) {
            focusAnchor.requestFocus();
        }
        scheduleHide();
    }

    public void hideControls() {
        controlsShown = false;
        removeCallbacks(hideTask);
        controlsPanel.setVisibility(GONE);
        episodeText.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    public void scheduleHide() {
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_DELAY_MS);
    }

    public void onControlFocused() {
        scheduleHide();
    }

    public static void onControlBlurred(VodController controller) {
        if (!controller.controlsPanel.hasFocus()) {
            controller.scheduleHide();
        }
    }

    @Override
    protected void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                player.setSpeed(currentSpeed);
                player.setScreenScaleType(playerConfig.optInt(scaleKey(), 0));
                break;
            case VideoView.STATE_PLAYING:
                exitOnBack = false;
                playStarted = true;
                handler.removeMessages(MSG_PROGRESS);
                handler.sendEmptyMessage(MSG_PROGRESS);
                hideLoading();
                if (!controlsShown) {
                    removeCallbacks(titleHideTask);
                    postDelayed(titleHideTask, HIDE_DELAY_MS);
                }
                playButton.setSelected(true);
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                hideLoading();
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                exitOnBack = true;
                hideLoading();
                playButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    public void updateProgress() {
        if (player == null || seeking) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (duration > 0) {
            seekBar.setProgress((int) (position * 1000L / duration));
        }
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
    }

    /** Position in ms for a seek-bar progress of 0..1000. */
    public long toPosition(int progress) {
        long duration = player == null ? 0 : player.getDuration();
        return duration * progress / 1000L;
    }

    public static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static void startSeeking(VodController controller) {
        controller.seeking = true;
        controller.removeCallbacks(controller.hideTask);
    }

    public static void stopSeeking(VodController controller) {
        if (controller.player != null) {
            controller.player.seekTo(controller.toPosition(controller.seekBar.getProgress()));
        }
        controller.seeking = false;
        controller.scheduleHide();
    }

    public boolean canHandleScroll() {
        return player != null && player.getDuration() > 0;
    }

    public static void beginScroll(VodController controller) {
        if (!controller.seeking) {
            controller.seeking = true;
            controller.seekPosition = controller.player.getCurrentPosition();
        }
    }

    public static void applyScroll(VodController controller, int step) {
        long duration = controller.player.getDuration();
        controller.seekPosition = Math.max(0, Math.min(duration, controller.seekPosition + step * SEEK_STEP_MS));
        controller.positionText.setText(formatTime(controller.seekPosition));
        if (duration > 0) {
            controller.seekBar.setProgress((int) (controller.seekPosition * 1000L / duration));
        }
    }

    public static void endScroll(VodController controller) {
        controller.player.seekTo(controller.seekPosition);
        controller.seeking = false;
    }

    /** Keys that the button rows take as a click (and as a long press when held). */
    public boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    /** First look at every key of the screen: with the controls hidden, keys seek, pause or show them. */
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (controlsShown) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                scheduleHide();
            }
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!canHandleScroll()) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                beginScroll(this);
                applyScroll(this, keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                endScroll(this);
            }
            return true;
        }
        if (isConfirmKey(keyCode) || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (isConfirmKey(keyCode)) {
                    togglePlay();
                }
                showControls();
            }
            return true;
        }
        return false;
    }

    /** Media and channel keys: play/pause, next and previous episode. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            togglePlay();
            return true;
        }
        if (listener != null && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                listener.playNext();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                listener.playPrevious();
                return true;
            }
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_CHANNEL_UP;
    }

    public void showSpeedDialog() {
        OptionListDialog dialog = new OptionListDialog(getContext());
        ArrayList<Float> speeds = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            speeds.add(SPEEDS[i]);
            if (SPEEDS[i] == currentSpeed) {
                selected = i;
            }
        }
        dialog.setItems(new SpeedSelectListener(this, dialog), speeds, selected);
        dialog.show();
    }

    public void showScaleDialog() {
        OptionListDialog dialog = new OptionListDialog(getContext());
        ArrayList<Integer> scales = new ArrayList<>();
        for (int scale : SCALES) {
            scales.add(scale);
        }
        dialog.setItems(new ScaleTypeListener(this, dialog), scales, Math.max(0, scales.indexOf(playerConfig.optInt(scaleKey(), 0))));
        dialog.show();
    }

    public void showQualityDialog() {
        OptionListDialog dialog = new OptionListDialog(getContext());
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < PLAYER_TYPES.length; i++) {
            types.add(PLAYER_TYPES[i]);
            positions.add(i);
        }
        int current = playerConfig.optInt(typeKey(), 2);
        dialog.setItems(new QualitySelectListener(this, dialog, types, current), positions, Math.max(0, types.indexOf(current)));
        dialog.show();
    }
}
