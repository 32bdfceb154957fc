/*
 * The player-type choice for the video view. applyRenderer sets the view's engine from the player
 * type (a forced type of 0 or more wins over the config's): 0 the system MediaPlayer, 1 ijk, any
 * other the ExoPlayer engine (ExoPlayerWrapper); the render view from the config's render type (1
 * SurfaceRenderView, otherwise the library's TextureRenderView); and the scale type (0..5, as
 * VideoView counts them). The config keys are the ones PlayerController stores them under.
 * labelOf names a player type and labelFor a scale type. tryPlay hands an address to an external
 * player app (player types 10 and up).
 */
package android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldero.base.App;
import com.beldero.player.render.SurfaceRenderView;
import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public final class PlayerSelector {

    public static final String[] PLAYER_LABELS = {"System", "IJK", "Exo"};
    public static final String[] SCALE_LABELS = {"Default", "16:9", "4:3", "Fill", "Original", "Crop"};

    public static void applyRenderer(VideoView view, JSONObject config, int forcedType) {
        int playerType = forcedType >= 0 ? forcedType : config.optInt(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), 2);
        int renderType = config.optInt(SharkSecrets.r(new int[] { 63360, 20165 }, -891614481), 0);
        int scaleType = config.optInt(SharkSecrets.r(new int[] { 63363, 20180 }, -891614481), 0);
        view.setPlayerFactory(factoryOf(playerType));
        view.setRenderViewFactory(renderType == 1 ? new RenderViewFactory() {
            @Override
            public IRenderView createRenderView(Context context) {
                return new SurfaceRenderView(context);
            }
        } : TextureRenderViewFactory.create());
        view.setScreenScaleType(scaleType);
    }

    public static PlayerFactory<? extends AbstractPlayer> factoryOf(int playerType) {
        if (playerType == 0) return AndroidMediaPlayerFactory.create();
        if (playerType == 1) return new PlayerFactory<LegacyTrackPlayer>() {
            @Override
            public LegacyTrackPlayer createPlayer(Context context) {
                return new LegacyTrackPlayer(context);
            }
        };
        return new PlayerFactory<ExoPlayerWrapper>() {
            @Override
            public ExoPlayerWrapper createPlayer(Context context) {
                return new ExoPlayerWrapper(context);
            }
        };
    }

    public static String labelOf(int playerType) {
        return playerType >= 0 && playerType < PLAYER_LABELS.length ? PLAYER_LABELS[playerType] : "Player " + playerType;
    }

    public static String labelFor(int scaleType) {
        return scaleType >= 0 && scaleType < SCALE_LABELS.length ? SCALE_LABELS[scaleType] : String.valueOf(scaleType);
    }

    /**
     * Which external player types (10 to 14) the player row offers, by type. tryPlay hands every
     * such type to whichever app takes a video view, so all are on exactly when an app on this
     * device (through App.instance's package manager) takes one.
     */
    public static HashMap<Integer, Boolean> enabledMap() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("http://localhost/video"), "video/*");
        boolean found = intent.resolveActivity(App.instance.getPackageManager()) != null;
        HashMap<Integer, Boolean> enabled = new HashMap<>();
        for (int playerType = 10; playerType <= 14; playerType++) {
            enabled.put(playerType, found);
        }
        return enabled;
    }

    /**
     * Opens url in an external player app: a video ACTION_VIEW with the title, the start position
     * (ms) and the request headers (name, value, name, value...) as extras. False when no app
     * takes it.
     */
    public static boolean tryPlay(int playerType, Activity activity, String url, String title,
                                  HashMap<String, String> headers, long position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra("title", title);
        intent.putExtra("position", (int) position);
        if (headers != null && !headers.isEmpty()) {
            String[] pairs = new String[headers.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                pairs[i++] = entry.getKey();
                pairs[i++] = entry.getValue();
            }
            intent.putExtra("headers", pairs);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
