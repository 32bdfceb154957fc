/*
 * Plays one title's episode list inside a fragment. It takes the shared PlayConfig and player
 * settings and resolves each episode URL in one of four ways: LinkUtils, a download task, a
 * RetryLoader parser run, or a proxy check. The result goes to MyVideoView, or to PlayerSelector
 * when the configured type is 10 or higher. Failures climb a ladder: nextAttempt first plays
 * queued alternate URLs, then swaps the player type once and replays pendingUrl, and tryNextSeries
 * finally moves to another untried source flag. A flag switch carries the position across through
 * pendingProgressKey and resumePositionMs. Positions live in PlaybackStore under the MD5 of
 * progressKey, which loadCurrentEpisode rebuilds for every load, and handler messages 101 and 102
 * act as timers. View changes are posted to the activity's UI thread, and danmaku and the media
 * notification follow the current episode.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.github.catvod.net.OkHttp;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.android.XLUtil;
import com.beldero.base.App;
import com.beldero.player.MusicPlaybackService;
import com.beldero.player.MyVideoView;
import com.beldero.player.controller.PlaylistCallback;
import com.beldero.player.controller.VodController;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.DeerView;

import java.io.File;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.MultipartBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.XWalkView;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Fragment whose public fields hold all state of one playback session. Most methods run on the
 * caller's thread and post view work through requireActivity().runOnUiThread, so that work is
 * silently dropped once the fragment is no longer added.
 */
public class PlayerController
    extends BaseFragment
{
    public static final int DEFAULT_FLAG;
    public String vodId;
    /**
     * Position in milliseconds handed from tryNextSeries to loadCurrentEpisode. That method copies
     * it under the new progressKey when the key has nothing stored, then resets it to 0.
     */
    public long resumePositionMs;
    public String currentProgressKey;
    /**
     * progressKey of the episode being left during a flag switch. loadCurrentEpisode uses it only
     * when it differs from the newly built key.
     */
    public String pendingProgressKey;
    /**
     * Set by every loadCurrentEpisode and cleared by stopMediaNotification and onDestroyView;
     * while true, updateMediaNotification returns without touching the service.
     */
    public boolean pendingInit;
    /**
     * First URL of the current attempt round. playUrl records it only while retryIndex is 0, and
     * nextAttempt replays it after a player-type swap.
     */
    public String pendingUrl;
    /**
     * Request from episode navigation and flag switching to keep the existing media player on the
     * next loadCurrentEpisode. That method consumes it, and it has no effect when errorPending is
     * also set.
     */
    public boolean keepPosition;
    /**
     * Built from source key, id, flag, index and episode name with no separators; its MD5 is the
     * PlaybackStore key for this episode's resume position.
     */
    public String progressKey;
    /**
     * Last non-null result of getPlayingState, which is true only for audio-only streams; it gates
     * the media notification and artwork.
     */
    public boolean wasPlaying;
    public String cachedUrl;
    /**
     * Set by tryNextSeries when it restores a saved player type, so the following
     * loadCurrentEpisode releases the player even if keepPosition is set.
     */
    public boolean errorPending;
    public Site site;
    public Handler handler;
    public PlayConfig vodInfo;
    public DanmakuController danmakuController;
    public WebView webView;
    public ProgressBar loadingBar;
    public TextView statusText;
    public MyVideoView videoView;
    public VodController controller;
    public DeerView deerView;
    /**
     * Cleared on every load and filled from vodInfo.pic once an audio-only stream is detected;
     * buildPlaybackInfo prefers it over the poster.
     */
    public String artworkUrl;
    /**
     * Headers replayed together with pendingUrl by nextAttempt; loadCurrentEpisode resets them to
     * null.
     */
    public HashMap<String, String> pendingHeaders;
    public ExecutorService workerExecutor;
    /**
     * Per-title settings, built by readArguments from vodInfo.playerCfg plus defaults;
     * tryNextSeries writes changes back into vodInfo.playerCfg as a string.
     */
    public JSONObject playerConfig;
    public XWalkView xWebView;
    public String sourceTitle;
    /**
     * Reset to 0 whenever a round ends or a flag switch starts; playUrl remembers pendingUrl only
     * while it is 0.
     */
    public int retryIndex = 0;
    /**
     * Time of the previous nextAttempt call. A gap of more than 60000 ms makes the next call start
     * a fresh round.
     */
    public long lastRefreshMs = 0L;
    /**
     * freshAttempt and triedFallback together allow exactly one player-type swap per round in
     * nextAttempt. loadCurrentEpisode, flag switches and the 60-second reset restore both.
     */
    public boolean freshAttempt = true;
    public boolean triedFallback = false;
    /**
     * -1 means nothing to restore. nextAttempt stores the type in force before a swap, and
     * tryNextSeries writes it back and resets this to -1.
     */
    public int pendingPlayerType = -1;
    /**
     * Gates both scheduleWatchdog and automatic flag switching in tryNextSeries.
     */
    public boolean autoSwitchEnabled = true;
    public boolean finished = false;
    /**
     * Resume position read by playUrl; shouldStop counts playback as advancing only when the
     * position passes this value by more than a second.
     */
    public long lastPositionMs = 0L;
    /**
     * Flags that already failed in this round, so tryNextSeries skips them. It is cleared when a
     * round ends, on manual next or previous, in readArguments and by the 60-second reset in
     * nextAttempt.
     */
    public HashSet triedFlags = new HashSet<>();
    public final HashMap tempCache = new HashMap<>();
    /**
     * Alternate URLs played one per nextAttempt call, each with the headers stored under the same
     * URL in pendingUrlHeaders; resetPending replaces both with empty collections.
     */
    public LinkedList<String> pendingUrls = new LinkedList<>();
    public HashMap<String, HashMap<String, String>> pendingUrlHeaders = new HashMap<>();
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    
    static {
        DEFAULT_FLAG = 0;
    }
    
    /**
     * Starts a danmaku lookup for the current episode and passes the result to a callback built
     * with the progressKey current at call time. Sources whose sourceKey equals one SharkSecrets.r
     * string send a multipart POST to ApiClient. All others go through ApiClient, and only when
     * danmaku is enabled and an API URL is configured.
     */
    public static void resolveSource(PlayerController player)
    {
        // Nothing happens without vodInfo; the rest of the condition does not change the outcome.
        if ((TextUtils.isEmpty("")) && (player.vodInfo != null))
        {
            if (SharkSecrets.r(new int[] { 63363, 20191, 34127, 53965, 4939 }, -891614481).equals(player.vodInfo.sourceKey))
            {
                PlayConfig localVodInfo = player.vodInfo;
                if (localVodInfo != null)
                {
                    String key = player.progressKey;
                    // The episode number sent is playIndex plus one, with negative indexes treated
                    // as 0: playIndex 4 sends "5", and playIndex -1 sends "1".
                    String episode = String.valueOf(Math.max(0, localVodInfo.playIndex) + 1);
                    String name = player.vodInfo.name;
                    String type = player.vodInfo.type;
                    KeyedSource callback = new KeyedSource(player, key);
                    // One SharkSecrets.r substring is removed from the name, which is then
                    // trimmed. A null or blank name gives an empty title and takes the branch that
                    // sends no request.
                    String title = name == null ? "" : name.replace(SharkSecrets.r(new int[] { 33061 }, -813539577), "").trim();
                    String episodeText = episode == null ? "" : episode.trim();
                    if ((!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(episodeText)))
                    {
                        // The form carries title, episode number and SharkSecrets.stamp(); the
                        // type field is added only when the PlayConfig has a non-empty type, trimmed.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart(SharkSecrets.r(new int[] { 41304, 6144, 54164, 33796, 17809 }, -813539577), title)
                                .addFormDataPart(SharkSecrets.r(new int[] { 41291, 6169, 54169, 33810, 17809, 5600, 60183, 41910 }, -813539577), episodeText)
                                .addFormDataPart(SharkSecrets.r(new int[] { 41306, 6144, 54173, 33796, 17805, 5616, 60179, 41896, 26883 }, -813539577), SharkSecrets.stamp());
                        if (!TextUtils.isEmpty(type)) {
                            builder.addFormDataPart(SharkSecrets.r(new int[] { 41304, 6150, 54164, 33854, 17802, 5629, 60162, 41888 }, -813539577), type.trim());
                        }
                        MultipartBody body = builder.build();
                        // The call is enqueued on OkHttp's dispatcher, so DanmakuLookupResponse
                        // and the wrapped callback run off the calling thread.
                        ApiParser.httpClient.newCall(new Request.Builder()
                                .url(ApiParser.baseUrl + SharkSecrets.get(SharkSecrets.r(new int[] { 41290, 6152, 54174, 33804, 17803 }, -813539577)))
                                .post(body).build()).enqueue(new DanmakuLookupResponse(callback));
                    }
                    else
                    {
                        SharkSecrets.r(new int[] { 52623, 32608, 35969, 63014, 10216, 33602, 36354 }, -813539577);
                        // Without a title the callback still receives an answer, an empty string,
                        // delivered synchronously on this thread.
                        callback.onResult("");
                    }
                }
            }
            else
            {
                if ((DanmakuSettings.isEnabled()) && (!TextUtils.isEmpty(ApiClient.getApiBase())))
                {
                    PlayConfig info = player.vodInfo;
                    // getEpisode clamps the index, so a playIndex outside the list still picks an
                    // episode; a flag with no list gives an empty episode name.
                    PlayConfig.Episode episode = player.getEpisode(info.playFlag, info.playIndex);
                    String key = player.progressKey;
                    String name = player.vodInfo.name;
                    String episodeName = episode != null ? episode.name : "";
                    KeyedSource callback = new KeyedSource(player, key);
                    String apiUrl = ApiClient.getApiBase();
                    if (!TextUtils.isEmpty(apiUrl))
                    {
                        try
                        {
                            // Requests tagged "hh" are cancelled and requestCounter is bumped before
                            // each lookup; the new sequence number is passed along with the
                            // request.
                            OkHttp.cancel("hh");
                            int seq = ApiClient.requestCounter.incrementAndGet();
                            // Only URLs recognised as match or search endpoints use a single
                            // newQueryCall; any other URL goes through requestDetail.
                            if ((!ApiClient.containsKeywordA(apiUrl)) && (!ApiClient.containsKeywordB(apiUrl))) {
                                ApiClient.requestDetail(apiUrl, name, episodeName, callback, 0, seq, 0);
                            } else {
                                ApiClient.newQueryCall(apiUrl, name, episodeName).enqueue(new ResponseCallback(seq, callback));
                            }
                        }
                        catch (Throwable e)
                        {
                            SharkSecrets.r(new int[] {
                                19504, 62833, 16099, 26997, 43176, 63643, 1640, 20176, 33893, 58126,
                                9559, 28557, 55672, 39899, 18703, 5730, 56477, 38047, 4633, 55039,
                                40856, 18450, 2988, 56813, 26567, 44042, 58358, 535, 18413, 34986,
                                63586, 14944, 27904 }, 1659585162);
                            e.getMessage();
                            // On any exception the callback is notified with the current value of
                            // requestCounter rather than the local seq.
                            ApiClient.notifyIfCurrent(callback, ApiClient.requestCounter.get());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Moves playback to the next untried source flag and returns true once a new load has started.
     * A player type saved by nextAttempt is restored first. Flags are ordered with seriesFlags
     * names first, then any other seriesMap keys, and only flags after the current one are
     * scanned. The episode is chosen by name similarity, or by the same index clamped to the new
     * list. On every false return the round is reset: retryIndex goes to 0 and triedFlags is
     * cleared.
     */
    public final boolean tryNextSeries()
    {
        // Restoring a saved player type also sets errorPending, so the load started further down
        // releases the player instead of keeping it.
        if (this.pendingPlayerType >= 0)
        {
            this.errorPending = true;
            try
            {
                SharkSecrets.r(new int[] {
                    63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
                    40700, 54313, 25231, 8308, 62191, 44500, 26415, 12074, 43424, 27925, 
                    9276, 62374, 45128, 26186, 56442, 6126, 22607, 47525, 64584, 13146, 
                    17301 }, -891614481);
                this.playerConfig.optInt(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), -1);
                SharkSecrets.r(new int[] { 63440, 20122, 34064, 53919 }, -891614481);
                // This is the same config key nextAttempt reads as originalPlayerType. The
                // restored value is copied into vodInfo.playerCfg and the controller, and posted
                // as an Event of type 0.
                this.playerConfig.put(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), this.pendingPlayerType);
                this.vodInfo.playerCfg = this.playerConfig.toString();
                this.controller.setPlayerConfig(this.playerConfig);
                EventBus.getDefault().post(new Event(0, this.playerConfig));
            }
            catch (Throwable j)
            {
                j.printStackTrace();
            }
            finally
            {
                // Cleared in finally, so a restore that throws is not attempted again.
                this.pendingPlayerType = -1;
            }
        }
        // Switching needs both autoSwitchEnabled and a Hawk setting whose default is true.
        if ((this.autoSwitchEnabled) && (((Boolean)Hawk.get(SharkSecrets.r(new int[] { 63377, 20162, 34138, 53968, 4991, 17193, 48603, 62834, 16345, 22697, 40689, 54274, 25233, 8292, 62113, 44483 }, -891614481), Boolean.TRUE)).booleanValue()))
        {
            if (this.vodInfo != null)
            {
                AbstractMap seriesMap = this.vodInfo.seriesMap;
                if ((seriesMap != null) && (!seriesMap.isEmpty()))
                {
                    String flag = this.vodInfo.playFlag;
                    int i = Math.max(this.vodInfo.playIndex, 0);
                    PlayConfig.Episode oldEpisode = getEpisode(flag, i);
                    if (!TextUtils.isEmpty(flag)) {
                        // The flag being left counts as tried, so the scan below skips it until
                        // triedFlags is cleared.
                        this.triedFlags.add(flag);
                    }
                    // Builds an ordered list without duplicates. Names from seriesFlags that exist
                    // in seriesMap come first in their own order, then any remaining non-empty
                    // seriesMap keys in map order.
                    Object flags = new ArrayList();
                    if ((this.vodInfo != null) && (this.vodInfo.seriesMap != null))
                    {
                        if (this.vodInfo.seriesFlags != null)
                        {
                            Iterator serFlagIter = this.vodInfo.seriesFlags.iterator();
                            while (serFlagIter.hasNext())
                            {
                                PlayConfig.SeriesFlag seriesFlag = (PlayConfig.SeriesFlag)serFlagIter.next();
                                if ((seriesFlag != null) && (!TextUtils.isEmpty(seriesFlag.name)) && (this.vodInfo.seriesMap.containsKey(seriesFlag.name)) && (!((List)flags).contains(seriesFlag.name))) {
                                    ((List)flags).add(seriesFlag.name);
                                }
                            }
                        }
                        Iterator mapFlagIter = this.vodInfo.seriesMap.keySet().iterator();
                        while (mapFlagIter.hasNext())
                        {
                            String key = (String)mapFlagIter.next();
                            if ((!TextUtils.isEmpty(key)) && (!((List)flags).contains(key))) {
                                ((List)flags).add(key);
                            }
                        }
                    }
                    // Position of the current flag in that list. It stays -1 when the flag is
                    // empty or absent, and the scan then starts at the first entry.
                    int currentIndex = -1;
                    if (!TextUtils.isEmpty(flag))
                    {
                        int i2 = 0;
                        while (i2 < ((List)flags).size())
                        {
                            if (flag.equals(((List)flags).get(i2)))
                            {
                                currentIndex = i2;
                                break;
                            }
                            i2++;
                        }
                    }
                    // Only flags after the current one are scanned. Example: with flags [A, B, C]
                    // and current B, only C is checked, and A is not revisited even if it was
                    // never tried.
                    int startIndex = currentIndex >= 0 ? currentIndex + 1 : 0;
                    String nextFlag = null;
                    int nextIndex = 0;
                    int j = startIndex;
                    while (j < ((List)flags).size())
                    {
                        String key = (String)((List)flags).get(j);
                        List<PlayConfig.Episode> eps = this.vodInfo.seriesMap.get(key);
                        // The first flag that is untried and has episodes wins, and the loop stops
                        // there.
                        if ((!this.triedFlags.contains(key)) && (eps != null) && (!eps.isEmpty()))
                        {
                            nextFlag = key;
                            // A flag with a single episode always plays index 0.
                            if ((eps.isEmpty()) || (eps.size() == 1))
                            {
                                nextIndex = 0;
                            }
                            else
                            {
                                boolean foundByName = false;
                                // Prefer the episode whose name best matches the current one
                                if ((oldEpisode != null) && (!TextUtils.isEmpty(oldEpisode.name)))
                                {
                                    // Scores: an exact name match ignoring case gets 100, and the
                                    // same parsed episode number gets 80. Substring containment
                                    // counts only when the old name yields no number: 70 when the
                                    // candidate contains the old name, 60 the other way round.
                                    // Only a strictly higher score replaces the best, so ties keep
                                    // the earlier episode.
                                    int desiredNum = parseEpisodeNumber(oldEpisode.name);
                                    int bestScore = 0;
                                    int bestIndex = 0;
                                    for (int k = 0; k < eps.size(); k++)
                                    {
                                        PlayConfig.Episode candidate = eps.get(k);
                                        String expected = oldEpisode.name;
                                        String candidateName = candidate == null ? null : candidate.name;
                                        int score;
                                        if ((!TextUtils.isEmpty(expected)) && (!TextUtils.isEmpty(candidateName)))
                                        {
                                            if (candidateName.equalsIgnoreCase(expected))
                                            {
                                                score = 100;
                                            }
                                            else if ((desiredNum >= 0) && (parseEpisodeNumber(candidateName) == desiredNum))
                                            {
                                                score = 80;
                                            }
                                            else
                                            {
                                                String lowerExpected = expected.toLowerCase(Locale.ROOT);
                                                String lowerCandidate = candidateName.toLowerCase(Locale.ROOT);
                                                // Containment needs at least two characters on the
                                                // contained side. Example with desiredNum -1: old
                                                // name "AB" against candidate "xABy" scores 70,
                                                // while a one-letter old name never matches this
                                                // way.
                                                if ((desiredNum < 0) && (expected.length() >= 2) && (lowerCandidate.contains(lowerExpected))) {
                                                    score = 70;
                                                } else if ((desiredNum < 0) && (candidateName.length() >= 2) && (lowerExpected.contains(lowerCandidate))) {
                                                    score = 60;
                                                } else {
                                                    score = 0;
                                                }
                                            }
                                        }
                                        else
                                        {
                                            score = 0;
                                        }
                                        if (score > bestScore)
                                        {
                                            bestScore = score;
                                            bestIndex = k;
                                            foundByName = true;
                                        }
                                    }
                                    if (foundByName) {
                                        nextIndex = bestIndex;
                                    }
                                }
                                // With no positive score the old index is reused, clamped to the
                                // new list: index 7 into a list of 5 episodes gives 4.
                                if (!foundByName) {
                                    nextIndex = Math.max(0, Math.min(i, eps.size() - 1));
                                }
                            }
                            break;
                        }
                        j++;
                    }
                    // No untried flag with episodes is left, so the round ends and the next
                    // failure sequence starts from scratch.
                    if (nextFlag == null)
                    {
                        SharkSecrets.r(new int[] {
                            63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
                            40700, 54313, 25231, 8308, 62191, 44487, 26406, 12085, 43508, 27926, 
                            9255, 62381, 45069, 26185, 56374, 6122, 22606, 47528, 64603, 13077, 
                            17350, 33163, 55008, 3973 }, -891614481);
                        this.triedFlags.clear();
                        this.retryIndex = 0;
                        return false;
                    }
                    String oldKey = this.progressKey;
                    // The resume point is the larger of the stored position for the old key and
                    // the live player position. Example: stored 120000 ms and live 125500 ms gives
                    // 125500.
                    long resumePos = TextUtils.isEmpty(oldKey) ? 0L : getResumePosition(oldKey);
                    VideoView view = this.videoView;
                    resumePos = Math.max(resumePos, view != null ? view.getCurrentPosition() : 0L);
                    SharkSecrets.r(new int[] {
                        63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
                        40700, 54313, 25231, 8308, 62191, 44501, 26429, 12080, 43424, 27929, 
                        9254, 62435, 45060, 26195, 56440, 6122, 22540, 47584 }, -891614481);
                    SharkSecrets.r(new int[] { 63440, 20122, 34064, 53919 }, -891614481);
                    // The UI runnable is posted before playFlag changes, but it is constructed
                    // with nextFlag itself.
                    if (isAdded()) {
                        requireActivity().runOnUiThread(new SeriesSwitchRunnable(this, nextFlag));
                    }
                    this.vodInfo.playFlag = nextFlag;
                    this.vodInfo.playIndex = nextIndex;
                    this.retryIndex = 0;
                    this.freshAttempt = true;
                    this.triedFallback = false;
                    // These hand the position to loadCurrentEpisode, which stores it under the new
                    // key when that key has nothing saved. keepPosition is set, but an
                    // errorPending set above still forces a release.
                    this.pendingProgressKey = oldKey;
                    this.resumePositionMs = resumePos;
                    this.keepPosition = true;
                    loadCurrentEpisode(false);
                    return true;
                }
            }
            // Reached when seriesMap is null or empty; nothing is switched.
            this.retryIndex = 0;
            this.triedFlags.clear();
            return false;
        }
        SharkSecrets.r(new int[] {
            63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
            40700, 54313, 25231, 8308, 62191, 44490, 26403, 12087, 43441, 27994, 
            9277, 62388, 45057, 26190, 56437, 6119, 22623, 47534, 64605, 13120, 
            17361, 33174, 55030, 3968, 18065, 34911, 19121, 3137 }, -891614481);
        // Switching is disabled: the whole round, including the player-type fallback flags, is
        // reset.
        this.retryIndex = 0;
        this.freshAttempt = true;
        this.triedFallback = false;
        this.triedFlags.clear();
        return false;
    }
    
    /**
     * Plays an already resolved URL. It hands the URL to PlayerSelector when the configured player
     * type is 10 or higher, otherwise loads it into videoView at the stored resume position. An
     * empty URL means the current route produced nothing: tryNextSeries gets a turn, and failing
     * that the exhausted status is shown. Work on the view runs in a runnable posted to the UI
     * thread and is dropped when the fragment has no host or is detached.
     */
    public final void playUrl(final String paramString, final HashMap<String, String> paramHashMap)
    {
        SharkSecrets.r(new int[] {
            63381, 20180, 34118, 53968, 4877, 17213, 48579, 62795, 16321, 22699, 
            40672, 54280, 25231, 8289, 62197 }, -891614481);
        // A null or empty URL ends this attempt before any host check, so flag switching can still
        // start while detached.
        if (TextUtils.isEmpty(paramString))
        {
            String exhaustedText = SharkSecrets.r(new int[] {
                29767, 7521, 57731, 46977, 17424, 5146, 62358, 36705 }, -891614481);
            SharkSecrets.r(new int[] {
                63381, 20180, 34118, 53968, 4877, 17192, 48585, 62824, 16322, 22694, 
                40687, 54328, 25261, 8289, 62126, 44511, 26399, 12075, 43448, 27994, 
                9256, 62370, 45057, 26198, 56435, 6123, 22554, 47584, 64590, 13074, 
                17356, 33247, 55019, 3972, 18059, 34887, 19188, 3145, 49743, 37166, 
                20757, 1913, 65419 }, -891614481);
            stopWork();
            if (!tryNextSeries())
            {
                cancelTimers();
                stopMediaNotification();
                showStatus(exhaustedText, false, true);
            }
            return;
        }
        // Only the first URL of a round is remembered, with its headers, so the player-type retry
        // in nextAttempt replays that same address.
        if (this.retryIndex == 0) {
            this.pendingUrl = paramString;
            this.pendingHeaders = paramHashMap;
        }
        if (this.hostActivity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                // Pending work and both web views are cleared before every load. A videoView
                // already nulled by onDestroyView aborts the load.
                stopWork();
                if (videoView == null) {
                    return;
                }
                String url = paramString;
                if (url == null) {
                    return;
                }
                try
                {
                    // A missing key throws JSONException, which is caught below and falls through
                    // to the internal player.
                    int playerType = playerConfig.getInt(SharkSecrets.r(new int[] { 32919, 14796 }, 1246934281));
                    // For types 10 and above, the internal player is released and a status line is
                    // shown. The title is vodInfo.name plus a separator and the episode name.
                    if (playerType >= 10)
                    {
                        videoView.releasePlayer();
                        // Unlike getEpisode, this indexes the list directly, so playFlag must have
                        // a list and playIndex must lie inside it.
                        PlayConfig.Episode episodeNow = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex);
                        String displayTitle = vodInfo.name + SharkSecrets.r(new int[] { 32967 }, 1246934281) + episodeNow.name;
                        showStatus(SharkSecrets.r(new int[] { 3300, 19592, 43823, 13632, 154, 20851, 40147 }, 1246934281) + PlayerSelector.labelOf(playerType) + SharkSecrets.r(new int[] { 3900, 45548, 38548, 49302 }, 1246934281), true, false);
                        long resumePos = getResumePosition(progressKey);
                        FragmentActivity activity = requireActivity();
                        boolean launched = PlayerSelector.tryPlay(playerType, activity, url, displayTitle, paramHashMap, resumePos);
                        // The second status shows the loading bar on success and the deer view on
                        // failure; either way the internal player is not started.
                        showStatus(SharkSecrets.r(new int[] { 3300, 19592, 43823, 13632, 154, 20851, 40147 }, 1246934281) + PlayerSelector.labelOf(playerType) + (launched ? SharkSecrets.r(new int[] { 58103, 27455 }, 1246934281) : SharkSecrets.r(new int[] { 55766, 46213 }, 1246934281)), launched, !launched);
                        return;
                    }
                }
                catch (JSONException localJSONException)
                {
                    localJSONException.printStackTrace();
                }
                // Serves both as the seek target for an in-place resume and as the baseline
                // shouldStop compares against.
                lastPositionMs = getResumePosition(progressKey);
                // Three URL forms always need a fresh player. The first form is also rewritten to
                // a LocalServer address, and the part after a separator is saved in App.baseUrl.
                boolean specialUrl = (url.startsWith(SharkSecrets.r(new int[] { 32899, 14785, 62029, 42441, 25613, 13356, 51915, 33404, 18646, 12212, 59885, 41771, 5534, 22387, 34231, 56031, 4210, 22570, 56994, 6686, 21297, 34047, 50951, 4416, 43885, 24739, 12099, 52918, 35678, 17426, 13460, 63196, 41406 }, 1246934281))) || (url.contains(SharkSecrets.r(new int[] { 32969, 14797, 62025, 42444 }, 1246934281))) || (url.contains(SharkSecrets.r(new int[] { 32915, 14809, 62025, 42445, 25610, 13344, 51915, 33384 }, 1246934281)));
                if (url.startsWith(SharkSecrets.r(new int[] { 32899, 14785, 62029, 42441, 25613, 13356, 51915, 33404, 18646, 12212, 59885, 41771, 5534, 22387, 34231, 56031, 4210, 22570, 56994, 6686, 21297, 34047, 50951, 4416, 43885, 24739, 12099, 52918, 35678, 17426, 13460, 63196, 41406 }, 1246934281))) {
                    PlayerSelector.applyRenderer(videoView, playerConfig, 2);
                    // Element 1 of the split is taken, so this form must contain that separator.
                    App.baseUrl = url.split(SharkSecrets.r(new int[] { 32901, 14785, 62026, 42445, 25601, 13433, 51863 }, 1246934281))[1];
                    StringBuilder builder = new StringBuilder().append(ConfigManager.getInstance().getAddress(true));
                    url = StringHelper.appendDecoded(new int[] {
                        32899, 14785, 62026, 42432, 25624, 13373, 51913, 33379, 18626, 12196, 
                        59808, 41767, 5530, 22398 }, 1246934281, builder);
                } else if ((!url.contains(SharkSecrets.r(new int[] { 32969, 14797, 62025, 42444 }, 1246934281))) && (!url.contains(SharkSecrets.r(new int[] { 32915, 14809, 62025, 42445, 25610, 13344, 51915, 33384 }, 1246934281)))) {
                    // Renderer choice: the first special form and the two contains forms get 2,
                    // and every other URL gets -1.
                    PlayerSelector.applyRenderer(videoView, playerConfig, -1);
                } else {
                    PlayerSelector.applyRenderer(videoView, playerConfig, 2);
                }
                controller.hideLoading();
                
                // Reuse the current player and restart from the saved position
                boolean resumeInPlace = (!specialUrl) && (videoView.getMediaPlayer() != null);
                // A fresh load hides all status views; an in-place resume leaves them as they are.
                if (!resumeInPlace)
                {
                    statusText.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    deerView.setVisibility(View.GONE);
                }
                // Only a fresh load releases the existing player; the in-place path keeps the same
                // media player instance.
                if ((!resumeInPlace) && (videoView.getMediaPlayer() != null)) {
                    videoView.releasePlayer();
                }
                try
                {
                    videoView.setProgressKey(progressKey);
                    // With headers, the URL and headers are set together and the first two
                    // video size entries are zeroed.
                    if (paramHashMap != null)
                    {
                        VideoView view = videoView;
                        view.setUrl(url, paramHashMap);
                        int[] videoSize = view.getVideoSize();
                        videoSize[0] = 0;
                        videoSize[1] = 0;
                    }
                    else
                    {
                        videoView.setUrl(url);
                    }
                    // The watchdog is armed before starting, so message 102 arrives 20 seconds
                    // later unless something cancels it.
                    scheduleWatchdog();
                    if (resumeInPlace)
                    {
                        VideoView view = videoView;
                        // The resume target is stored as the start position, as an int, before
                        // replay(false) is called.
                        view.skipPositionWhenPlay((int)lastPositionMs);
                        view.replay(false);
                    }
                    else
                    {
                        videoView.start();
                    }
                    VodController vodController = controller;
                    vodController.playStarted = true;
                    // Message 1004 is removed before it is sent again, so repeated loads leave a
                    // single copy due 100 ms later.
                    vodController.handler.removeMessages(1004);
                    vodController.handler.sendEmptyMessageDelayed(1004, 100L);
                } catch (Throwable e) {
                    SharkSecrets.r(new int[] { 
                        32948, 14792, 62040, 42458, 25692, 13341, 51927, 33389, 18627 }, 1246934281);
                    SharkSecrets.r(new int[] {
                        32919, 14796, 62040, 42449, 25623, 13374, 51919, 33389, 18632, 
                        12201, 59822, 41772, 5515, 22387, 34228, 56020, 4153 }, 1246934281);
                    // Any failure while loading shows an error with the deer view and no loading
                    // bar; no retry is started from here.
                    showStatus(SharkSecrets.r(new int[] { 
                            58442, 23710, 42065, 61831, 13983, 28028, 18334 }, 1246934281), false, true);
                }
            }
        });
    }
    
    /**
     * Handles a failed resolution. For the SharkSecrets.r source key it first lets RetryLoader
     * continue with its remaining parsers, then tries switchSeriesFlag. Otherwise, playback that
     * is already running only has its timers cancelled and status hidden. If not, nextAttempt gets
     * a turn, and exhaustedText is shown only when that also returns false.
     */
    public final void loadSourceAndPlay(String exhaustedText)
    {
        if ((vodInfo != null) && (SharkSecrets.r(new int[]{63363, 20191, 34127, 53965, 4939},-891614481).equals(vodInfo.sourceKey)))
        {
            String curFlag = vodInfo.playFlag;
            int curIndex = vodInfo.playIndex;
            PlayUrlCallback sourceCallback = new PlayUrlCallback(this, curFlag, curIndex);
            JSONArray parsers;
            boolean retried;
            // A restart needs canRetry from the last parse run, a stored activity and parser list,
            // and an index that has not passed the end of the list.
            if ((RetryLoader.canRetry) && (RetryLoader.activity != null) && ((parsers = RetryLoader.parsers) != null) && (RetryLoader.index < parsers.length()))
            {
                // Each restart takes a new generation number and cancels the running task. It
                // resumes at the stored RetryLoader.index rather than at 0.
                int generation = ++RetryLoader.generation;
                ParseTask task = RetryLoader.current;
                if (task != null) {
                    task.cancel();
                }
                RetryLoader.start(RetryLoader.activity, RetryLoader.url, RetryLoader.parsers, RetryLoader.index, generation, sourceCallback);
                retried = true;
            }
            else
            {
                retried = false;
            }
            if(retried)
            {
                showStatus(SharkSecrets.r(new int[]{44013,50530,55081,45533,39619,9418}, -891614481), true, false);
                return;
            }
            // For this source a flag change is tried before shouldStop is checked.
            if(switchSeriesFlag())
            {
                return;
            }
        }
        // Playback that is already working counts as success, so the failure only hides the status
        // and cancels messages 101 and 102.
        if(shouldStop())
        {
            cancelTimers();
            hideStatus();
            return;
        }
        // Failure text is shown by ShowMessageTask on the UI thread and skipped if the fragment
        // detached in the meantime; the notification is stopped either way.
        if(!nextAttempt())
        {
            stopMediaNotification();
            if(!isAdded())
            {
                return;
            }
            requireActivity().runOnUiThread(new ShowMessageTask(this, exhaustedText));
        }
    }
    
    /**
     * Registers with EventBus and wires the views: the handler, views, controller and listeners
     * are set up. DanmakuController is created last
     * because it needs both the video view and the controller.
     */
    @Override
    public final void initViews()
    {
        // Register this fragment's @Subscribe methods with the event bus. A class without
        // @Subscribe methods makes registration throw, so refresh must keep its annotation.
        EventBus.getDefault().register(this);
        // stopWork, loadCurrentEpisode, scheduleWatchdog and cancelTimers all post or remove
        // messages on this handler, so it must exist before any of them run.
        this.handler = new Handler(new MessageHandler(this));
        // The numeric IDs refer to views in the layout returned by getLayoutId.
        this.videoView = ((MyVideoView)findView(2131362152));
        this.statusText = ((TextView)findView(2131362203));
        this.loadingBar = ((ProgressBar)findView(2131362204));
        this.deerView = ((DeerView)findView(2131362202));
        this.deerView.setDeer(2131230895);
        this.controller = new VodController(requireContext());
        
        // One GestureListener instance handles touches on both the status text and the deer view.
        final android.view.View.OnTouchListener barBlocker = new GestureListener(this);
        this.statusText.setOnTouchListener(barBlocker);
        this.deerView.setOnTouchListener(barBlocker);
        this.controller.titleView.setTextSize(24.0F);
        this.controller.setCanChangePosition(true);
        this.controller.setEnableInNormal(true);
        this.controller.setGestureEnabled(true);
        this.videoView.setProgressManager(new VodProgressManager(this));
        this.videoView.addOnStateChangeListener(new PlayerStateListener(this));
        this.controller.setListener(new ControllerListener(this));
        this.videoView.setVideoController(this.controller);
        DanmakuView danmakuView = (DanmakuView)findView(2131361950);
        // onDestroyView resets this controller, shuts down its executor and sets the field back to
        // null.
        this.danmakuController = new DanmakuController(this.videoView, this.controller, danmakuView);
    }
    
    /**
     * Decides whether a failure can be ignored because playback is working. It is true when
     * finished is set, the state is 2, 3 or 7, the position has passed lastPositionMs (floored at
     * 0) by more than 1000 ms, or the view is playing. Example: lastPositionMs 30000 with position
     * 31500 gives true, and position 30800 gives false unless another condition holds. A null view
     * gives false.
     */
    public final boolean shouldStop()
    {
        if (this.finished) {
            return true;
        }
        VideoView view = this.videoView;
        if (view == null) {
            return false;
        }
        return (isReadyState(view.getCurrentPlayState())) || (this.videoView.getCurrentPosition() > Math.max(this.lastPositionMs, 0L) + 1000L) || (this.videoView.isPlaying());
    }
    
    /**
     * Keeps MusicPlaybackService in step for audio-only streams. wasPlaying is refreshed from
     * getPlayingState, and an unknown result keeps the old value. While the stream is audio-only
     * and the state is neither -1 nor 5, the service gets title, episode, poster, position,
     * duration and playing flag. Any other case stops the service for this player and clears
     * wasPlaying.
     */
    public final void updateMediaNotification()
    {
        Context ctx = getContext();
        // Nothing is sent without a context, below API level 26, or when PlaybackStore reports the
        // media session as disabled.
        if ((ctx == null) || (Build.VERSION.SDK_INT < 26) || (PlaybackStore.isMediaSessionDisabled(ctx))) {
            return;
        }
        // While an episode is loading the notification is left alone; stopMediaNotification and
        // onDestroyView clear this flag.
        if (this.pendingInit) {
            return;
        }
        Boolean ps = getPlayingState();
        if (ps != null) {
            this.wasPlaying = ps.booleanValue();
        }
        // The poster becomes artwork once per episode, because loadCurrentEpisode clears
        // artworkUrl.
        if ((this.wasPlaying) && (TextUtils.isEmpty(this.artworkUrl)) && (this.vodInfo != null) && (!TextUtils.isEmpty(this.vodInfo.pic))) {
            this.artworkUrl = this.vodInfo.pic;
            this.videoView.setArtwork(this.artworkUrl);
        }
        if ((this.vodInfo != null) && (this.videoView != null) && (this.wasPlaying) && (this.videoView.getCurrentPlayState() != -1) && (this.videoView.getCurrentPlayState() != 5))
        {
            PlayConfig.Episode ep = getEpisode(this.vodInfo.playFlag, this.vodInfo.playIndex);
            String epName = (ep != null) && (!TextUtils.isEmpty(ep.name)) ? ep.name : "";
            // An empty title falls back to a fixed SharkSecrets.r string, and a missing episode
            // name to an empty string.
            MusicPlaybackService.startPlayback(getContext(), this, TextUtils.isEmpty(this.vodInfo.name) ? SharkSecrets.r(new int[] { 63369, 20177, 34138, 53961 }, -891614481) : this.vodInfo.name, epName, this.vodInfo.pic, this.videoView.getCurrentPosition(), this.videoView.getDuration(), this.videoView.isPlaying());
            return;
        }
        MusicPlaybackService.stopForPlayer(getContext(), this);
        this.wasPlaying = false;
    }
    
    /**
     * Tears down in a fixed order: notification, parent view, the global defaultKey, timers,
     * EventBus subscriptions, danmaku, the player, web views and pending work. The handler must
     * still exist because stopWork and cancelTimers use it. videoView is nulled before
     * clearWebViews and stopWork run.
     */
    @Override
    public final void onDestroyView()
    {
        this.wasPlaying = false;
        this.pendingInit = false;
        MusicPlaybackService.stopForPlayer(getContext(), this);
        super.onDestroyView();
        AppConfig.getInstance().defaultKey = "";
        cancelTimers();
        // Unregister this fragment from the event bus
        EventBus.getDefault().unregister(this);
        DanmakuController danmaku = this.danmakuController;
        if (danmaku != null)
        {
            danmaku.release();
            MyVideoView danmakuVideoView = danmaku.videoView;
            if (danmakuVideoView != null) {
                danmakuVideoView.setDanmuSeekListener(null);
            }
            // The danmaku executor is stopped with shutdownNow, which also tries to interrupt
            // running tasks, unlike the plain shutdown stopWork uses for workerExecutor.
            ExecutorService executor = danmaku.loadExecutor;
            if (executor != null)
            {
                executor.shutdownNow();
                danmaku.loadExecutor = null;
            }
            this.danmakuController = null;
        }
        if (this.videoView != null)
        {
            this.videoView.releasePlayer();
            this.videoView = null;
        }
        // true destroys and nulls both web views instead of only stopping them; the work is posted
        // to the UI thread.
        clearWebViews(true);
        stopWork();
        this.controller.clearState();
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        // Audio-only streams (getPlayingState true) keep playing when the fragment pauses.
        // Anything else, including an unknown result, is paused.
        if ((this.videoView != null) && (!Boolean.TRUE.equals(getPlayingState()))) {
            this.videoView.pause();
        }
    }
    
    /**
     * Loads the session from App.instance.sharedState and the bundle, builds playerConfig and
     * starts the first load. Unparseable playerCfg gives an empty config. A failure while filling
     * defaults is swallowed and leaves whatever was filled so far.
     */
    public final void readArguments(Bundle paramBundle)
    {
        this.vodInfo = App.instance.sharedState;
        this.vodId = paramBundle.getString(SharkSecrets.r(new int[] { 63363, 20184, 34139, 53965, 4931, 17215, 48615, 62846, 16340 }, -891614481));
        this.site = AppConfig.getInstance().getSite(this.vodId);
        // defaultKey is global state, set to vodId or an empty string here and reset to empty in
        // onDestroyView.
        AppConfig.getInstance().defaultKey = (this.vodId != null ? this.vodId : "");
        try
        {
            this.playerConfig = new JSONObject(this.vodInfo.playerCfg);
        }
        catch (Throwable localThrowable1)
        {
            this.playerConfig = new JSONObject();
        }
        try
        {
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481)))
            {
                // The Hawk default is 2, and a stored value that is not an Integer also gives 2; a
                // site found for vodId forces 0.
                Object defPlayerType = Hawk.get(SharkSecrets.r(new int[] { 63360, 20187, 34127, 53958, 4991, 17198, 48597, 62827, 16328 }, -891614481), Integer.valueOf(2));
                int defaultType = ((defPlayerType instanceof Integer)) ? ((Integer)defPlayerType).intValue() : 2;
                if (this.site != null) {
                    defaultType = 0;
                }
                this.playerConfig.put(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), defaultType);
            }
            // A type of 0 is then replaced with 2. That covers the 0 chosen for a site and a 0
            // stored in playerCfg, so both end up as 2.
            if (this.playerConfig.optInt(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), 2) == 0) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), 2);
            }
            // This key is always overwritten from Hawk with default 0, unlike the keys below,
            // which are filled only when absent.
            this.playerConfig.put(SharkSecrets.r(new int[] { 63360, 20165 }, -891614481), Hawk.get(SharkSecrets.r(new int[] { 63360, 20187, 34127, 53958, 4991, 17192, 48585, 62837, 16329, 22703, 40683 }, -891614481), Integer.valueOf(0)));
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63385, 20189, 34117 }, -891614481))) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63385, 20189, 34117 }, -891614481), Hawk.get(SharkSecrets.r(new int[] { 63385, 20189, 34117, 53984, 4931, 17205, 48584, 62846, 16334 }, -891614481), SharkSecrets.r(new int[] { 36764, 51028, 64815 }, -891614481)));
            }
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63363, 20180 }, -891614481))) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63363, 20180 }, -891614481), Hawk.get(SharkSecrets.r(new int[] { 63360, 20187, 34127, 53958, 4991, 17193, 48591, 62842, 16321, 22703 }, -891614481), Integer.valueOf(0)));
            }
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63363, 20167 }, -891614481))) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63363, 20167 }, -891614481), 1.0D);
            }
            // This is the key getResumePosition reads as fallback seconds, so with the default of
            // 0 a title with nothing stored starts at the beginning.
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63363, 20163 }, -891614481))) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63363, 20163 }, -891614481), 0);
            }
            if (!this.playerConfig.has(SharkSecrets.r(new int[] { 63381, 20163 }, -891614481))) {
                this.playerConfig.put(SharkSecrets.r(new int[] { 63381, 20163 }, -891614481), 0);
            }
        }
        catch (Throwable localThrowable2) {}
        // The controller must hold the final config before the first load. triedFlags is cleared
        // so a new title starts a fresh round.
        this.controller.setPlayerConfig(this.playerConfig);
        this.triedFlags.clear();
        loadCurrentEpisode(false);
    }
    
    /**
     * Last step before playUrl for every resolved URL. It arms the watchdog and adds a vodId
     * parameter to LocalServer URLs under one path. It posts the URL as an Event of type 0 unless
     * it has a given prefix. When a Hawk setting (default false) is on, matching URLs go through a
     * proxy check or the controller listener instead of straight to playUrl.
     */
    public final void playResolved(String paramString, HashMap<String, String> paramHashMap)
    {
        scheduleWatchdog();
        // The parameter is added only for LocalServer URLs on that path that lack it, and only
        // when vodId is set. The separator is the second SharkSecrets.r value if the URL already
        // contains the first, otherwise the first. If URLEncoder throws, the raw vodId is
        // appended.
        if ((!TextUtils.isEmpty(paramString)) && (!TextUtils.isEmpty(this.vodId)) && (paramString.startsWith(ConfigManager.getInstance().getAddress(true) + SharkSecrets.r(new int[] { 63360, 20165, 34113, 53959, 4953, 17253 }, -891614481)))) {
            if (!paramString.contains(SharkSecrets.r(new int[] { 63363, 20190, 34138, 53978, 4971, 17215, 48597, 62758 }, -891614481))) {
                try
                {
                    paramString += (paramString.contains(SharkSecrets.r(new int[] { 63439 }, -891614481)) ? SharkSecrets.r(new int[] { 63446 }, -891614481) : SharkSecrets.r(new int[] { 63439 }, -891614481)) + SharkSecrets.r(new int[] { 63363, 20190, 34138, 53978, 4971, 17215, 48597, 62758 }, -891614481) + URLEncoder.encode(this.vodId, SharkSecrets.r(new int[] { 63397, 20195, 34152, 53906, 4888 }, -891614481));
                }
                catch (Throwable localThrowable1)
                {
                    paramString += (paramString.contains(SharkSecrets.r(new int[] { 63439 }, -891614481)) ? SharkSecrets.r(new int[] { 63446 }, -891614481) : SharkSecrets.r(new int[] { 63439 }, -891614481)) + SharkSecrets.r(new int[] { 63363, 20190, 34138, 53978, 4971, 17215, 48597, 62758 }, -891614481) + this.vodId;
                }
            }
        }
        if (!paramString.startsWith(SharkSecrets.r(new int[] { 63380, 20182, 34138, 53982, 4890, 17211, 48604, 62827, 16321, 22691, 40698, 54332, 25225, 8292, 62112, 44488 }, -891614481))) {
            EventBus.getDefault().post(new Event(0, paramString));
        }
        if (((Boolean)Hawk.get(SharkSecrets.r(new int[] { 63389, 20100, 34139, 53895, 4991, 17194, 48601, 62825, 16324, 22700, 40672 }, -891614481), Boolean.FALSE)).booleanValue())
        {
            // Only URLs without the excluded prefix that contain the marker are checked; every
            // other URL plays directly, as it does with the setting off.
            if ((!paramString.startsWith(SharkSecrets.r(new int[] { 63384, 20163, 34138, 53967, 4890, 17269, 48515, 62762, 16287, 22781, 40631, 54381, 25299, 8253, 62177, 44439 }, -891614481))) && (paramString.contains(SharkSecrets.r(new int[] { 63454, 20186, 34077, 53962, 4888 }, -891614481)))) {
                String playFlag = this.vodInfo.playFlag;
                boolean direct = false;
                if ((playFlag != null) && (!playFlag.isEmpty()))
                {
                    // A flag counts as direct when it equals or contains any entry of
                    // PlayFlags.directFlags; such flags skip the check.
                    for (String item : PlayFlags.directFlags)
                    {
                        if ((playFlag.equals(item)) || (playFlag.contains(item)))
                        {
                            direct = true;
                            break;
                        }
                    }
                }
                if (direct)
                {
                    playUrl(paramString, paramHashMap);
                }
                else
                {
                    SharkSecrets.r(new int[] {
                        63381, 20180, 34118, 53968, 4877, 17194, 48576, 62842, 16340, 22663, 
                        40618, 54312, 25285, 8247 }, -891614481);
                    VodController controller = this.controller;
                    if (paramString.contains(SharkSecrets.r(new int[] { 11229, 37533, 22810, 3802 }, -687871611)))
                    {
                        ((ControllerListener) controller.listener).onPlayUrl(paramString, paramHashMap);
                    }
                    else
                    {
                        // Earlier requests under both tags are cancelled before the new check goes
                        // out under the first tag.
                        OkHttpHolder.InstanceHolder.INSTANCE.cancelTag(SharkSecrets.r(new int[] { 11205, 37596, 22787, 3807, 53077, 40755 }, -687871611));
                        OkHttpHolder.InstanceHolder.INSTANCE.cancelTag(SharkSecrets.r(new int[] { 11205, 37596, 22787, 3807, 53077, 40752 }, -687871611));
                        // Caller headers are copied entry by entry into RequestHeaders, and
                        // PlaylistCallback gets the URL, the original map and the copy.
                        RequestHeaders headers = new RequestHeaders();
                        if (paramHashMap != null)
                        {
                            for (Map.Entry<String, String> entry : paramHashMap.entrySet()) {
                                headers.put(entry.getKey(), entry.getValue());
                            }
                        }
                        ((GetRequestBuilder) ((GetRequestBuilder) new GetRequestBuilder<>(paramString)
                                .tag(SharkSecrets.r(new int[] { 11205, 37596, 22787, 3807, 53077, 40755 }, -687871611))).headers(headers))
                                .execute(new PlaylistCallback(controller, paramString, paramHashMap, headers));
                    }
                }
            } else {
                playUrl(paramString, paramHashMap);
            }
        }
        else
        {
            playUrl(paramString, paramHashMap);
        }
    }
    
    /**
     * Chooses the next thing to try after a failure and returns false when nothing is left. The
     * order is: queued alternate URLs, then one swap of the controller's player type between 1 and
     * 2 with a replay of pendingUrl, then tryNextSeries. A gap of more than a minute since the
     * previous call starts a new round.
     */
    public final boolean nextAttempt()
    {
        long now = System.currentTimeMillis();
        // Example: calls at 0 s and 75 s are 75000 ms apart, so the second one resets retry state
        // and triedFlags; calls 30 s apart continue the same round.
        if (now - this.lastRefreshMs > 60000L)
        {
            SharkSecrets.r(new int[] {
                63381, 20180, 34118, 53968, 4877, 17192, 48585, 62824, 16328, 22718, 
                40628, 54332, 25224, 8313, 62112, 44532, 26415, 12077, 43430, 27907, 
                9229, 62380, 45085, 26196, 56418 }, -891614481);
            this.retryIndex = 0;
            this.freshAttempt = true;
            this.triedFallback = false;
            this.triedFlags.clear();
        }
        this.lastRefreshMs = now;
        // Queued URLs come first; each call plays one, with the headers stored for exactly that
        // URL, or null.
        if ((this.pendingUrls != null) && (this.pendingUrls.size() > 0))
        {
            String pendingUrl = this.pendingUrls.poll();
            playResolved(pendingUrl, this.pendingUrlHeaders.get(pendingUrl));
            return true;
        }
        if (this.pendingUrl != null)
        {
            // The swap is allowed once per round; both flags are restored by loadCurrentEpisode,
            // by flag switches and by the 60-second reset.
            if ((this.freshAttempt) && (!this.triedFallback))
            {
                SharkSecrets.r(new int[] {
                    63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
                    40700, 54313, 25231, 8308, 62191, 44501, 26429, 12080, 43424, 27929, 
                    9254, 62435, 45080, 26198, 56439, 6134, 22611, 47538, 64538, 13057, 
                    17371, 33179, 54949, 3987, 18070, 34883, 19128, 3140, 49759, 37216, 
                    20755, 1846, 65497, 47381, 30993, 6837, 54520, 37427, 41033, 61076, 
                    14130 }, -891614481);
                int originalPlayerType = this.playerConfig.optInt(SharkSecrets.r(new int[] { 63360, 20187 }, -891614481), -1);
                VodController controller = this.controller;
                boolean notChanged;
                try
                {
                    int type = controller.playerConfig.getInt(SharkSecrets.r(new int[] { 11224, 37507 }, -687871611));
                    // 1 becomes 2 and 2 becomes 1. Any other value is left as it is, which counts
                    // as no change and skips the replay.
                    int newType = type == 1 ? type + 1 : type == 2 ? type - 1 : type;
                    if (newType != type)
                    {
                        SharkSecrets.r(new int[] { 11213, 37516, 22814, 3720, 53077, 40817, 24963, 10538, 58241, 34033, 17065, 2133, 48841, 64564, 12014, 29083, 47968, 62267, 30124 }, -687871611);
                        SharkSecrets.r(new int[] { 11144, 37570, 22856, 3783 }, -687871611);
                        controller.playerConfig.put(SharkSecrets.r(new int[] { 11224, 37507 }, -687871611), newType);
                        controller.updatePlayerConfig();
                        ((ControllerListener) controller.listener).refreshOverlay();
                        notChanged = false;
                    }
                    else
                    {
                        SharkSecrets.r(new int[] { 11213, 37516, 22814, 3720, 53077, 40817, 24963, 10538, 58241, 34033, 17065, 2133, 48841, 64564, 12014, 29083, 47968, 62267, 30124, 45393, 63613, 12274, 27712, 47682, 59, 52153, 33821, 26093, 8210, 61256, 40834, 24021, 2729, 54236, 39631, 21579, 38652, 53265, 7711, 19809, 36173, 56169, 9127, 25926, 42332, 50918, 2281 }, -687871611);
                        notChanged = true;
                    }
                }
                catch (Exception ex)
                {
                    SharkSecrets.r(new int[] { 11213, 37516, 22814, 3720, 53077, 40817, 24963, 10538, 58241, 34033, 17065, 2133, 48841, 64564, 12014, 29083, 47968, 62241, 30185, 45392, 63588, 12276, 27714, 47704, 110 }, -687871611);
                    ex.getMessage();
                    notChanged = true;
                }
                // Set whether or not the swap happened, so it is not tried again until the round
                // resets.
                this.triedFallback = true;
                this.freshAttempt = false;
                if (!notChanged)
                {
                    // The type in force before the swap is saved, so tryNextSeries can restore it
                    // if the replay also fails and a flag switch follows.
                    this.pendingPlayerType = originalPlayerType;
                    stopWork();
                    // Queued alternates are dropped and the player is released, so the replay
                    // starts from a fresh player.
                    resetPending();
                    if (this.videoView != null) {
                        this.videoView.releasePlayer();
                    }
                    playResolved(this.pendingUrl, this.pendingHeaders);
                    return true;
                }
            }
            SharkSecrets.r(new int[] {
                63381, 20180, 34118, 53968, 4877, 17211, 48601, 62831, 16322, 22680, 
                40700, 54313, 25231, 8308, 62191, 44485, 26431, 12075, 43430, 27935, 
                9248, 62391, 45128, 26191, 56420, 6115, 22550, 47526, 64603, 13065, 
                17369, 33178, 55009, 4033, 18066, 34901, 19104, 3136, 49748, 37216, 
                20736, 1839, 65482, 47390, 30993, 6825, 54444, 37472, 41035, 61071, 
                14122, 28299, 43385, 59554, 27507, 42162, 57835, 12512, 32460, 42083, 
                40619, 22693, 7027, 64330, 46455, 28994, 2028, 53032 }, -891614481);
            // With no pendingUrl, or once the swap is spent or had no effect, the only remaining
            // option is a flag switch.
            return tryNextSeries();
        }
        return tryNextSeries();
    }
    
    /**
     * EventBus handler, delivered on the main thread. Type 18 applies the danmaku settings again,
     * reloading the danmaku only when the object is Boolean true. Type 19 sets a new danmaku URL, with a non-String
     * object treated as empty, which hides the view. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event event)
    {
        int type = event.code;
        if (type == 18)
        {
            Object obj = event.payload;
            boolean reload = (obj instanceof Boolean) && ((Boolean) obj);
            DanmakuController danmaku = this.danmakuController;
            if (danmaku != null) {
                danmaku.applyDanmakuSettings(reload);
            }
        }
        else if (type == 19)
        {
            Object obj = event.payload;
            setDanmakuUrl(obj instanceof String ? (String) obj : "");
        }
    }
    
    /**
     * Cancels in-flight work of the current attempt without destroying views: handler message 100,
     * loading in both web views, two HTTP tags and workerExecutor. It runs before every load and
     * again in onDestroyView.
     */
    public final void stopWork()
    {
        this.handler.removeMessages(100);
        clearWebViews(false);
        OkHttpHolder.InstanceHolder.INSTANCE.cancelTag(SharkSecrets.r(new int[] { 63360, 20187, 34127, 53958 }, -891614481));
        OkHttpHolder.InstanceHolder.INSTANCE.cancelTag(SharkSecrets.r(new int[] { 63386, 20164, 34113, 53969, 4991, 17200, 48596 }, -891614481));
        ExecutorService executor = this.workerExecutor;
        if (executor != null)
        {
            try
            {
                // shutdown lets already submitted tasks finish; the field is dropped so a later
                // attempt needs a new executor.
                executor.shutdown();
                this.workerExecutor = null;
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Replaces the danmaku source for the current episode. All controller state for the old source
     * is cleared and generation is increased first. The view is shown only for a non-empty URL
     * with danmaku enabled. It then loads at once when the player is in state 2, 3 or 7, and
     * otherwise sets needsResume.
     */
    public final void setDanmakuUrl(String url)
    {
        if (this.danmakuController == null) {
            return;
        }
        PlayConfig.Episode episode = this.vodInfo == null ? null : getEpisode(this.vodInfo.playFlag, this.vodInfo.playIndex);
        DanmakuController danmaku = this.danmakuController;
        String title = this.vodInfo == null ? "" : this.vodInfo.name;
        String episodeName = episode == null ? "" : episode.name;
        // Outstanding ApiClient requests are cancelled before any state is reset.
        ApiClient.cancelAll();
        danmaku.listener = null;
        danmaku.generation++;
        danmaku.seekPositionMs = -1L;
        danmaku.dataReady = false;
        danmaku.danmuUrl = TextUtils.isEmpty(url) ? "" : url.trim();
        danmaku.danmuExt = TextUtils.isEmpty(title) ? "" : title;
        danmaku.danmuPath = !TextUtils.isEmpty(episodeName) ? episodeName : "";
        danmaku.hideDanmaku();
        boolean hasDanmaku = !TextUtils.isEmpty(danmaku.danmuUrl);
        VodController vodController = danmaku.controller;
        if (vodController != null) {
            // The controller learns whether a URL exists even when danmaku is disabled.
            vodController.setHasDanmu(hasDanmaku);
        }
        if ((hasDanmaku) && (DanmakuSettings.isEnabled()))
        {
            View view = danmaku.danmakuView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            boolean ready = false;
            VideoView player = danmaku.videoView;
            if (player != null)
            {
                int state = player.getCurrentPlayState();
                if ((state == 2) || (state == 7) || (state == 3)) {
                    ready = true;
                }
            }
            // Load right away once playback is prepared, otherwise defer
            if (!ready) {
                danmaku.needsResume = true;
            } else {
                danmaku.loadDanmaku(danmaku.danmuUrl);
            }
        }
        else
        {
            View view = danmaku.danmakuView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Returns true for an audio-only stream, and false when video tracks exist or no audio track
     * does. It returns null when this cannot be told: no view, a player that is neither
     * ExoPlayerWrapper nor LegacyTrackPlayer, no track info, or any exception. updateMediaNotification
     * treats null as keep the old value, and onPause treats it as not audio-only.
     */
    public final Boolean getPlayingState()
    {
        MyVideoView view = this.videoView;
        if (view == null) {
            return null;
        }
        try
        {
            AbstractPlayer mediaPlayer = view.getMediaPlayer();
            TrackInfo trackInfo;
            if (mediaPlayer instanceof ExoPlayerWrapper) {
                trackInfo = ((ExoPlayerWrapper) mediaPlayer).collectTracks();
            } else if (mediaPlayer instanceof LegacyTrackPlayer) {
                trackInfo = ((LegacyTrackPlayer) mediaPlayer).getTrackInfo();
            } else {
                trackInfo = null;
            }
            if (trackInfo == null) {
                return null;
            }
            // True when only audio tracks are present
            return (!trackInfo.audioTracks.isEmpty()) && (trackInfo.videoTracks.isEmpty());
        }
        catch (Throwable e)
        {
            return null;
        }
    }
    
    /**
     * Prepares and starts the episode at vodInfo's playFlag and playIndex. It resets the state of
     * the previous attempt, except triedFlags, which flag switching needs across loads. It then
     * builds both progress keys, arms message 101 and handles the stored position. Finally it
     * routes the URL to LinkUtils, a download task, RetryLoader for the SharkSecrets.r source key,
     * or an unsupported message. With resetProgress, the stored positions for this episode are set
     * to 0.
     */
    public final void loadCurrentEpisode(boolean resetProgress)
    {
        PlayConfig info = this.vodInfo;
        if (info == null) {
            return;
        }
        // keep is decided before both flags are cleared. Only keepPosition true with errorPending
        // false keeps the media player; every other combination releases it.
        boolean keep = (this.keepPosition) && (!this.errorPending);
        boolean hasSniffer = false;
        this.keepPosition = false;
        this.errorPending = false;
        this.pendingInit = true;
        this.wasPlaying = false;
        this.artworkUrl = "";
        LinkedHashMap<String, List<PlayConfig.Episode>> seriesMap = info.seriesMap;
        List<PlayConfig.Episode> episodes = seriesMap == null ? null : seriesMap.get(info.playFlag);
        // A missing or empty list for playFlag shows an error with the deer view and returns
        // before any other reset.
        if ((episodes == null) || (episodes.isEmpty()))
        {
            showStatus(SharkSecrets.r(new int[] { 39761, 10686, 54977, 46610, 30238, 13790, 11685, 25565 }, -891614481), false, true);
            return;
        }
        int playIndex = this.vodInfo.playIndex;
        // An out-of-range index is reset to 0, not clamped: index 12 in a list of 10 plays the
        // first episode.
        if ((playIndex < 0) || (playIndex >= episodes.size())) {
            this.vodInfo.playIndex = 0;
        }
        PlayConfig.Episode episode = episodes.get(this.vodInfo.playIndex);
        if ((episode == null) || (TextUtils.isEmpty(episode.url)))
        {
            showStatus(SharkSecrets.r(new int[] { 39761, 10686, 57731, 46977, 17424, 5146 }, -891614481), false, true);
            return;
        }
        // An Event of type 0 carrying vodInfo is posted before any state is reset.
        EventBus.getDefault().post(new Event(0, this.vodInfo));
        if (keep)
        {
            this.statusText.setVisibility(View.GONE);
            this.deerView.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.VISIBLE);
        }
        else
        {
            showStatus(SharkSecrets.r(new int[] { 40083, 6559, 1689, 33129, 30605, 9828, 62029, 38260 }, -891614481), true, false);
        }
        String episodeTitle = TextUtils.isEmpty(episode.name) ? "" : TextFormatter.cleanName(episode.name);
        PlayConfig current = this.vodInfo;
        String playFlag = (current != null) && (!TextUtils.isEmpty(current.playFlag)) ? this.vodInfo.playFlag : "";
        List<PlayConfig.Episode> flagEpisodes = (current != null) && (current.seriesMap != null) ? current.seriesMap.get(current.playFlag) : null;
        // A count suffix is added to the title only when the flag has more than one episode.
        if ((flagEpisodes != null) && (flagEpisodes.size() > 1))
        {
            StringBuilder builder = BuilderUtil.of(episodeTitle)
                    .append(SharkSecrets.r(new int[] { 63440, 20119, 34201, 53919, 4864, 4651, 48524 }, -891614481))
                    .append(flagEpisodes.size());
            episodeTitle = StringHelper.appendDecoded(new int[] { 63440, 55409 }, -891614481, builder);
        }
        // The subtitle is the title alone, the flag alone, or both joined by a separator,
        // depending on which is non-empty.
        String subtitle;
        if (TextUtils.isEmpty(playFlag)) {
            subtitle = episodeTitle;
        } else if (TextUtils.isEmpty(episodeTitle)) {
            subtitle = playFlag;
        } else {
            subtitle = BuilderUtil.of(episodeTitle).append(SharkSecrets.r(new int[] { 63440, 20119, 34201, 53919, 4864 }, -891614481)).append(playFlag).toString();
        }
        this.controller.setTitle(this.vodInfo.name, subtitle);
        // From here the previous attempt is cleared: pending work, pendingUrl and pendingHeaders,
        // queued alternates, and the swap flags, so nextAttempt starts a new round.
        stopWork();
        this.finished = false;
        this.lastPositionMs = 0L;
        this.pendingUrl = null;
        this.pendingHeaders = null;
        resetPending();
        this.freshAttempt = true;
        this.triedFallback = false;
        this.controller.clearState();
        if (this.danmakuController != null) {
            this.danmakuController.release();
        }
        VodController vodController = this.controller;
        if (vodController != null)
        {
            View titleView = vodController.titleView;
            if (titleView != null)
            {
                titleView.setVisibility(View.GONE);
                this.controller.titleView.reset();
                this.controller.titleView.setText("");
            }
        }
        MyVideoView view = this.videoView;
        // videoView is dereferenced here, so this method needs initViews to have run and
        // onDestroyView not to have run yet.
        ImageView artworkView = view.artworkView;
        if (artworkView != null)
        {
            artworkView.setVisibility(View.GONE);
            view.artworkView.setImageDrawable(null);
        }
        MyVideoView player = this.videoView;
        if (player != null)
        {
            // With keep, the live position is saved under progressKey, which still names the
            // previous episode because it is rebuilt only further down. Then ig() is called on the
            // existing media player.
            if (keep)
            {
                long currentPosition = player.getCurrentPosition();
                if ((currentPosition > 0L) && (!TextUtils.isEmpty(this.progressKey))) {
                    PlaybackStore.putLong(Md5Utils.stringMd5(this.progressKey), currentPosition);
                }
                AbstractPlayer mediaPlayer = this.videoView.getMediaPlayer();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
            else
            {
                player.releasePlayer();
            }
        }
        // PlayCache entries are cleared on every load.
        PlayCache.entries.clear();
        try
        {
            // An exception from this Glide call only skips the rest of this block.
            Glide.get(App.instance).clearMemory();
            SharkSecrets.r(new int[] {
                51173, 32420, 46390, 58016, 9085, 29507, 36273, 50444, 4080, 26841,
                44677, 58440, 21228, 4111, 49810, 40379, 22367, 8004, 39371, 23928,
                5191, 50078, 32891, 22059, 60421, 10135, 26659 }, -1448473432);
        }
        catch (Throwable e)
        {
            SharkSecrets.r(new int[] {
                51173, 32420, 46390, 58016, 9085, 29507, 36273, 50444, 4080, 26841,
                44677, 58440, 21228, 4111, 49810, 40379, 22367, 8004, 39371, 23928,
                5191, 50078, 32891, 22059, 60421, 10135, 26659, 35229, 52271, 866,
                29623, 45536, 59015, 16299 }, -1448473432);
            e.getMessage();
        }
        StringBuilder keyBuilder = new StringBuilder().append(this.vodInfo.sourceKey)
                .append(SharkSecrets.r(new int[] { 63453 }, -891614481)).append(this.vodInfo.id)
                .append(SharkSecrets.r(new int[] { 63453 }, -891614481)).append(this.vodInfo.playFlag)
                .append(SharkSecrets.r(new int[] { 63453 }, -891614481)).append(this.vodInfo.playIndex)
                .append(SharkSecrets.r(new int[] { 63453 }, -891614481)).append(episode.name);
        // currentProgressKey joins the parts with a separator and adds a suffix, while progressKey
        // concatenates them directly. Example: source S, id 7, flag F, index 2 and name E give
        // progressKey "S7F2E".
        this.currentProgressKey = StringHelper.appendDecoded(new int[] { 63453, 20164, 34139, 53981, 4948 }, -891614481, keyBuilder);
        this.progressKey = this.vodInfo.sourceKey + this.vodInfo.id + this.vodInfo.playFlag + this.vodInfo.playIndex + episode.name;
        cancelTimers();
        // Message 101 is due after 15000 ms, or after max(15000, 16000) = 16000 ms when a site is
        // configured.
        this.handler.sendEmptyMessageDelayed(101, this.site != null ? Math.max(15000L, (15 + 1L) * 1000L) : 15000L);
        // resetProgress writes 0 under both keys, so getResumePosition then returns the config's
        // fallback seconds, which default to 0.
        if (resetProgress)
        {
            PlaybackStore.putInt(Md5Utils.stringMd5(this.progressKey), 0);
            PlaybackStore.putInt(Md5Utils.stringMd5(this.currentProgressKey), 0);
        }
        else
        {
            try
            {
                // Carry the previous position over to the new key if it has none yet
                if ((!TextUtils.isEmpty(this.pendingProgressKey)) && (!TextUtils.isEmpty(this.progressKey)) && (!TextUtils.equals(this.pendingProgressKey, this.progressKey)) && (this.resumePositionMs > 0L)
                        && (PlaybackStore.get(Md5Utils.stringMd5(this.progressKey)) == null)) {
                    // Only a key with no stored value is filled, so a position already saved for
                    // the new episode wins.
                    PlaybackStore.putLong(Md5Utils.stringMd5(this.progressKey), this.resumePositionMs);
                }
            }
            finally
            {
                // The handoff is cleared even when PlaybackStore throws, so an old position is not
                // copied onto a later episode.
                this.pendingProgressKey = null;
                this.resumePositionMs = 0L;
            }
        }
        String url = episode.url;
        // Two URL forms are resolved locally through LinkUtils.convert, which drops the first nine
        // characters when the URL starts with a third prefix; playback then continues through
        // playResolved without headers.
        if ((url.startsWith(SharkSecrets.r(new int[] { 28369, 55188, 7193, 19333, 35341, 55842, 9345, 27689, 42690 }, 1533360893)))
                || ((ThunderDownloader.isP2pUrl(url)) && (url.contains(SharkSecrets.r(new int[] { 28354, 55168, 7191, 19396, 35396, 55870, 9421, 27709 }, 1533360893)))))
        {
            String rawUrl = episode.url;
            this.controller.prepareLoading();
            playResolved(LinkUtils.convert(episode.url.startsWith(SharkSecrets.r(new int[] { 63364, 20161, 34124, 53968, 4952, 17271, 48596, 62844, 16279 }, -891614481)) ? rawUrl.substring(9) : rawUrl), null);
            return;
        }
        String taskUrl = episode.url;
        // The poll task reports here: success continues through playResolved without headers, and
        // failure shows the message with the deer view.
        ThunderDownloader.Callback thunderCallback = new ThunderDownloader.Callback()
        {
            public final void onError(String message)
            {
                showStatus(message, false, true);
            }
            
            public final void onSuccess(String playUrl)
            {
                playResolved(playUrl, null);
            }
        };
        if (taskUrl.startsWith(SharkSecrets.r(new int[] { 7796, 42801, 27836, 15136, 64168, 43655, 21544, 7300, 54831, 45384, 30476, 15811, 35705, 51655 }, -240835820)))
        {
            Integer.parseInt(taskUrl.substring(14));
            throw null;
        }
        if (taskUrl.startsWith(SharkSecrets.r(new int[] { 7796, 42801, 27836, 15136, 64168, 43655, 21555, 7327, 54837, 45312 }, -240835820)))
        {
            ThunderDownloader.reset();
            Integer.parseInt(taskUrl.substring(10));
            throw null;
        }
        boolean handled;
        // Thunder and P2P URLs start a download task; any other URL falls through to the parser
        // path or the unsupported message.
        if ((!ThunderDownloader.isThunderUrl(taskUrl)) && (!ThunderDownloader.isP2pUrl(taskUrl)))
        {
            handled = false;
        }
        else
        {
            // Initialise the download SDK once
            if (ThunderDownloader.executor == null)
            {
                Context context = App.instance;
                // Both identifiers are kept in private shared preferences. When missing, a random
                // 15-character string and a random 12-character upper-cased string are generated
                // and committed, so later starts reuse the same values.
                SharedPreferences sharedPreferences = context.getSharedPreferences(SharkSecrets.r(new int[] { 7794, 42790, 27824, 15147, 64143, 43742, 21556, 7326, 54835, 45406, 30476, 15839, 35666, 51604, 7003 }, -240835820), Context.MODE_PRIVATE);
                String imei = sharedPreferences.getString(SharkSecrets.r(new int[] { 7785, 42794, 27835, 15142 }, -240835820), null);
                String mac = sharedPreferences.getString(SharkSecrets.r(new int[] { 7789, 42790, 27837 }, -240835820), null);
                if (imei == null)
                {
                    imei = ThunderDownloader.randomString(SharkSecrets.r(new int[] { 7728, 42870, 27884, 15228, 64228, 43679, 21610 }, -240835820), 15);
                    sharedPreferences.edit()
                            .putString(SharkSecrets.r(new int[] { 7785, 42794, 27835, 15142 }, -240835820), imei)
                            .commit();
                }
                if (mac == null)
                {
                    mac = ThunderDownloader.randomString(SharkSecrets.r(new int[] { 7745, 42757, 27805, 15115, 64149, 43756, 21612, 7386, 54895, 45321, 30557, 15768, 35643 }, -240835820), 12).toUpperCase();
                    sharedPreferences.edit()
                            .putString(SharkSecrets.r(new int[] { 7789, 42790, 27837 }, -240835820), mac)
                            .commit();
                }
                // The stored values are placed in XLUtil and marked as present before
                // XLTaskHelper.init is called.
                XLUtil.mIMEI = imei;
                XLUtil.isGetIMEI = true;
                XLUtil.mMAC = mac;
                XLUtil.isGetMAC = true;
                String version = SharkSecrets.r(new int[] { 7779, 42786, 27835, 15229, 64229, 43674, 21609, 7390, 54843, 45323, 30555, 15768, 35692, 51663, 7001, 17458, 36575, 50841 }, -240835820);
                XLTaskHelper.init(context,
                        KeyDecoder.decode(SharkSecrets.r(new int[] { 7777, 42815, 27812, 15105, 64186, 43755, 21547, 7334, 54796, 45412, 30519, 15828, 35695, 51648, 6914, 17510, 36580, 50833, 16401, 33976, 52704, 6659, 22944, 36857, 13698, 65053, 45477, 20566, 5548, 56014 }, -240835820)
                        .substring(1), version.substring(0, version.length() - 1)),
                        SharkSecrets.r(new int[] { 7730, 42870, 27888, 15231, 64225, 43652, 21612, 7388, 54899, 45314, 30553, 15773, 35645, 51661, 6925 }, -240835820));
                StringBuilder dirBuilder = new StringBuilder().append(context.getCacheDir().getAbsolutePath()).append(File.separator);
                ThunderDownloader.cacheDir = StringHelper.appendDecoded(new int[] { 7796, 42799, 27819, 15137, 64180, 43727, 21550 }, -240835820, dirBuilder);
                // The executor also marks initialisation as done, which is what the null check
                // above tests.
                ThunderDownloader.executor = Executors.newSingleThreadExecutor();
            }
            // Only one task is kept: a previous task is stopped before the new one is added.
            if (ThunderDownloader.taskId > 0L)
            {
                XLTaskHelper.instance().stopTask(ThunderDownloader.taskId);
                ThunderDownloader.taskId = 0L;
            }
            ThunderDownloader.url = taskUrl;
            ThunderDownloader.fileName = XLTaskHelper.instance().getFileName(ThunderDownloader.url);
            StringBuilder pathBuilder = new StringBuilder();
            StringBuilder folderBuilder = new StringBuilder().append(ThunderDownloader.cacheDir).append(File.separator);
            String folder = StringHelper.appendDecoded(new int[] { 7796, 42786, 27827, 15167 }, -240835820, folderBuilder);
            // The file name reported by XLTaskHelper is passed through FileNames.sanitize before
            // being joined to a folder under cacheDir.
            String safeName = FileNames.sanitize(ThunderDownloader.fileName);
            StringBuilder fileBuilder = pathBuilder.append(new File(folder, safeName));
            ThunderDownloader.savePath = StringHelper.appendDecoded(new int[] { 7727 }, -240835820, fileBuilder);
            ThunderDownloader.taskId = XLTaskHelper.instance().addThunderTask(ThunderDownloader.url, ThunderDownloader.savePath, null);
            // ThunderPollTask runs on the single-thread executor and reports through
            // thunderCallback.
            ThunderDownloader.executor.execute(new ThunderPollTask(thunderCallback));
            handled = true;
        }
        if (handled)
        {
            // For a started task only the loading state is shown; playback begins when the
            // callback fires.
            this.controller.prepareLoading();
            return;
        }
        // The SharkSecrets.r source key sends the URL through RetryLoader with the parsers
        // configured for playFlag; any other source with an unhandled URL gets an error.
        if (SharkSecrets.r(new int[] { 63363, 20191, 34127, 53965, 4939 }, -891614481).equals(this.vodInfo.sourceKey))
        {
            if (!TextUtils.isEmpty(episode.url))
            {
                JSONObject config = this.playerConfig;
                JSONObject sniffConfig = config == null ? null : config.optJSONObject(SharkSecrets.r(new int[] { 63363, 20191, 34127, 53965, 4939, 17162, 48589, 62825, 16350, 22703, 40683, 54318 }, -891614481));
                PlayConfig flagInfo;
                JSONArray parsers;
                // Parsers come from a nested object in playerConfig keyed by playFlag; a missing
                // object or entry gives null parsers.
                if ((sniffConfig != null) && ((flagInfo = this.vodInfo) != null)) {
                    parsers = sniffConfig.optJSONArray(flagInfo.playFlag);
                } else {
                    parsers = null;
                }
                this.controller.prepareLoading();
                showStatus(SharkSecrets.r(new int[] { 40083, 6559, 3277, 46383 }, -891614481), true, false);
                String parseFlag = this.vodInfo.playFlag;
                int parseIndex = this.vodInfo.playIndex;
                Activity activity = this.hostActivity;
                String parseUrl = episode.url;
                PlayUrlCallback parseCallback = new PlayUrlCallback(this, parseFlag, parseIndex);
                // When the URL contains the marker and is longer than five characters, only the
                // part after the first comma (char 44) is kept. Without a comma indexOf returns
                // -1, and substring(0) keeps the whole URL.
                if ((parseUrl != null) && (parseUrl.contains(SharkSecrets.r(new int[] { 18966 }, -308636845))) && (parseUrl.length() > 5)) {
                    parseUrl = parseUrl.substring(parseUrl.indexOf(44) + 1);
                }
                // RetryLoader keeps this run in static fields so loadSourceAndPlay can restart it
                // later from RetryLoader.index.
                RetryLoader.activity = activity;
                RetryLoader.url = parseUrl;
                RetryLoader.parsers = parsers;
                RetryLoader.index = 0;
                if (parsers != null)
                {
                    // canRetry becomes true only if some parser has a non-empty value under the
                    // checked key and one of three types.
                    for (int k = 0; k < parsers.length(); k++)
                    {
                        JSONObject parser = parsers.optJSONObject(k);
                        if ((parser != null) && (!TextUtils.isEmpty(parser.optString(SharkSecrets.r(new int[] { 19028, 62236, 14473, 28432 }, -308636845)))))
                        {
                            String parserType = RetryLoader.typeOf(parser);
                            if ((SharkSecrets.r(new int[] { 19024, 62222, 14475, 28443 }, -308636845).equals(parserType))
                                    || (SharkSecrets.r(new int[] { 19038, 62228, 14486, 28432, 44681, 65252 }, -308636845).equals(parserType))
                                    || (SharkSecrets.r(new int[] { 19017, 62227, 14477, 28435, 44684 }, -308636845).equals(parserType)))
                            {
                                hasSniffer = true;
                                break;
                            }
                        }
                    }
                }
                RetryLoader.canRetry = hasSniffer;
                // A new generation is taken and the running task is cancelled before starting at
                // index 0, the same steps as the restart in loadSourceAndPlay.
                int generation = ++RetryLoader.generation;
                ParseTask task = RetryLoader.current;
                if (task != null) {
                    task.cancel();
                }
                RetryLoader.start(activity, parseUrl, parsers, 0, generation, parseCallback);
            }
            return;
        }
        showStatus(SharkSecrets.r(new int[] { 30761, 10710, 63337, 48175, 20178, 3415, 60449, 47716, 19077, 15661, 64828, 34750 }, -891614481), false, true);
    }
    
    /**
     * Extracts an episode number from a name, or returns -1. The name is stripped by two patterns,
     * lower-cased and stripped by a third. The first capture group of a fourth pattern is used if
     * it matches; otherwise what remains after removing a fifth pattern is parsed. An empty name
     * gives -1, and so does any exception, such as a number too large for an int.
     */
    public final int parseEpisodeNumber(String name)
    {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        try
        {
            String cleaned = name.replaceAll(SharkSecrets.r(new int[] { 63404, 20204, 34048, 53909, 4895, 17158, 48625, 62823,
                    16369, 22754, 40631, 54391, 25282, 8273, 62182 }, -891614481), "")
                    .replaceAll(SharkSecrets.r(new int[] { 63404, 20181, 34054, 53902, 4889, 17190, 48542, 62763, 16260,
                    22678, 40701, 54310, 25295, 8304, 62099, 44484 }, -891614481), "").toLowerCase(Locale.ROOT)
                    .replaceAll(SharkSecrets.r(new int[] { 63426, 20102, 34072, 53903, 4944, 17190, 48541, 62763, 16277,
                    22778, 40681, 54305, 25290, 8255, 62207, 44502, 26422, 12141, 43500, 27978, 9278, 62399, 45148,
                    26193, 56426, 6119, 22532, 47606, 64609, 13140, 17280, 33186, 55033, 3993, 18113, 34821, 19087,
                    3089, 49683, 37149, 20748, 1838, 65499, 47443 }, -891614481), "");
            Matcher matcher = Pattern.compile(SharkSecrets.r(new int[] { 63448, 20104, 34119, 53910, 4872, 17253, 48534,
                    62846, 16349, 22710, 40645, 54312, 25290, 8303, 62205, 44485, 26422, 12092, 43432, 27937, 9234,
                    62446, 45108, 26132, 56394, 6140, 22635, 47593, 64614, 13075, 17290, 33239, 55001, 3973, 18056,
                    34818, 19192, 3089, 49755, 37225 }, -891614481)).matcher(cleaned);
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            }
            String digits = cleaned.replaceAll(SharkSecrets.r(new int[] { 63404, 20211, 34053 }, -891614481), "");
            if (!TextUtils.isEmpty(digits)) {
                return Integer.parseInt(digits);
            }
        }
        catch (Exception e) {}
        return -1;
    }
    
    /**
     * Returns the larger of the stored position for progressKey and the fallback seconds from
     * playerConfig in milliseconds. A missing fallback key counts as 0. A stored Long is used as
     * is, a String is parsed (unparseable gives 0), and any other type gives 0. Example: fallback
     * 90 gives 90000, so a stored "45000" returns 90000 and a stored 120000 returns 120000.
     */
    public final long getResumePosition(String progressKey)
    {
        int fallbackSec = 0;
        try
        {
            fallbackSec = this.playerConfig.getInt(SharkSecrets.r(new int[] { 63363, 20163 }, -891614481));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long fallbackMs = fallbackSec * 1000L;
        Object saved = PlaybackStore.get(Md5Utils.stringMd5(progressKey));
        if (saved == null) {
            return fallbackMs;
        }
        long savedMs = 0L;
        if ((saved instanceof Long))
        {
            savedMs = ((Long)saved).longValue();
        }
        else if ((saved instanceof String)) {
            try
            {
                savedMs = Long.parseLong((String)saved);
            }
            catch (NumberFormatException e)
            {
                SharkSecrets.r(new int[] { 
                    63381, 20180, 34118, 53968, 4877, 17161, 48600, 62825, 16324, 22692, 
                    40702, 54397, 25227, 8300, 62115, 44499, 26415, 12153, 43453, 27913, 
                    9326, 62381, 45063, 26190, 56374, 6126, 22550, 47542, 64603, 13068, 
                    17372, 33179, 54949, 3981, 18076, 34909, 19123, 3083 }, -891614481);
            }
        }
        else
        {
            SharkSecrets.r(new int[] { 
                63381, 20180, 34118, 53968, 4877, 17164, 48589, 62839, 16344, 22703, 
                40633, 54334, 25244, 8291, 62113, 44489, 26430, 12153, 43446, 27935, 
                9326, 62368, 45063, 26196, 56416, 6122, 22596, 47540, 64607, 13060, 
                17301, 33163, 55018, 4033, 18079, 34908, 19130, 3138, 49672 }, -891614481);
        }
        return Math.max(savedMs, fallbackMs);
    }
    
    /**
     * Re-arms message 102 for 20 seconds. Messages 101 and 102 are cancelled first even when
     * autoSwitchEnabled is false, so calling this with switching off also cancels the load timer.
     */
    public final void scheduleWatchdog()
    {
        boolean isEnable = autoSwitchEnabled;
        cancelTimers();
        if (!isEnable) {
            return;
        }
        SharkSecrets.r(new int[] {
            63381, 20180, 34118, 53968, 4877, 17193, 48603, 62834, 16345, 22697, 
            40689, 54289, 25236, 8291, 62122, 44534, 26406, 12088, 43437, 27994, 
            9277, 62391, 45065, 26184, 56418, 6063, 22594, 47529, 64599, 13061, 
            17370, 33162, 55025 }, -891614481);
        this.handler.sendEmptyMessageDelayed(102, 20000L);
    }
    
    /**
     * Clears the queued alternate URLs and restarts requestCounter by replacing the collections
     * with new empty ones rather than clearing them.
     */
    public final void resetPending()
    {
        this.requestCounter.set(0);
        this.pendingUrls = new LinkedList<>();
        this.pendingUrlHeaders = new HashMap<>();
    }
    
    /**
     * Returns the episode at index, clamped into the flag's list: index 9 in a list of 4 gives the
     * last one, and -2 gives the first. It returns null for a null flag, a missing map or an empty
     * list.
     */
    public final PlayConfig.Episode getEpisode(String playFlag, int index)
    {
        if ((playFlag == null) || (this.vodInfo == null) || (this.vodInfo.seriesMap == null)) {
            return null;
        }
        List<PlayConfig.Episode> list = this.vodInfo.seriesMap.get(playFlag);
        if ((list == null) || (list.isEmpty())) {
            return null;
        }
        return list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }
    
    /**
     * Shows the given text. The first flag shows the loading bar and the second shows the deer
     * view, with each hidden otherwise. Posted to the UI thread and dropped when the fragment is
     * not added.
     */
    public final void showStatus(final String paramString, final boolean paramBoolean1, final boolean paramBoolean2)
    {
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                statusText.setText(paramString);
                statusText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(paramBoolean1 ? View.VISIBLE : View.GONE);
                deerView.setVisibility(paramBoolean2 ? View.VISIBLE : View.GONE);
            }
        });
    }
    
    /**
     * Manual step to the next index within the current flag. triedFlags is cleared because a user
     * choice starts a new round, and keepPosition asks the load to keep the player. At the last
     * episode a short Toast is shown instead.
     */
    public final void playNextEpisode()
    {
        this.triedFlags.clear();
        if ((this.vodInfo != null) && (this.vodInfo.seriesMap.get(this.vodInfo.playFlag) != null) && (this.vodInfo.playIndex + 1 < this.vodInfo.seriesMap.get(this.vodInfo.playFlag).size()))
        {
            this.vodInfo.playIndex += 1;
            this.keepPosition = true;
            loadCurrentEpisode(false);
        }
        else
        {
            Toast.makeText(requireContext(), SharkSecrets.r(new int[] { 
                43522, 12408, 58113, 46527, 18222, 3418, 11114, 48029, 16268 }, -891614481), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Hides the status text, loading bar and deer view together on the UI thread; dropped when the
     * fragment is not added.
     */
    public final void hideStatus()
    {
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                statusText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                deerView.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * States 2, 3 and 7, the same set setDanmakuUrl treats as ready for loading danmaku.
     */
    public final boolean isReadyState(int state)
    {
        return (state == 2) || (state == 7) || (state == 3);
    }
    
    @Override
    public final int getLayoutId()
    {
        // Layout whose views initViews looks up by ID.
        return 2131558428;
    }
    
    /**
     * Stops both web views and loads a fixed URL into each. With true it also clears their cache,
     * removes children, destroys them and nulls the fields. The work is posted to the UI thread
     * and skipped without a host or when detached, so the fields change only after the caller
     * returns.
     */
    public final void clearWebViews(final boolean paramBoolean)
    {
        if (this.hostActivity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                if (xWebView != null)
                {
                    xWebView.stopLoading();
                    xWebView.loadUrl(SharkSecrets.r(new int[] { 28084, 54512, 8036, 18671, 35185, 55621, 10219, 28498, 42473, 49793, 1239 }, -605906952));
                    if (paramBoolean)
                    {
                        xWebView.clearCache(true);
                        xWebView.removeAllViews();
                        xWebView.onDestroy();
                        xWebView = null;
                    }
                }
                if (webView != null)
                {
                    webView.stopLoading();
                    webView.loadUrl(SharkSecrets.r(new int[] { 28084, 54512, 8036, 18671, 35185, 55621, 10219, 28498, 42473, 49793, 1239 }, -605906952));
                    if (paramBoolean)
                    {
                        webView.clearCache(true);
                        webView.removeAllViews();
                        webView.destroy();
                        webView = null;
                    }
                }
            }
        });
    }
    
    @Override
    public final void onHiddenChanged(boolean paramBoolean)
    {
        // Hidden means pause. When shown again the renderer is reattached, but playback is not
        // resumed here.
        if (paramBoolean)
        {
            if (this.videoView != null) {
                this.videoView.pause();
            }
        }
        else if (this.videoView != null) {
            this.videoView.reattachRenderer();
        }
        super.onHiddenChanged(paramBoolean);
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        if (this.videoView != null) {
            // The renderer is reattached on every resume; playback state is left to the player.
            this.videoView.reattachRenderer();
        }
    }
    
    /**
     * Moves to the flag after the current one in seriesFlags, ignoring triedFlags, and reloads.
     * The last entry matching playFlag counts as current. It returns false when the current flag
     * is not listed or is the last one. When the next flag has no episodes it also returns false,
     * but playFlag has already been changed. playIndex drops to 0 only when it lies beyond the new
     * list.
     */
    public final boolean switchSeriesFlag()
    {
        if ((this.vodInfo == null) || (this.vodInfo.seriesFlags == null)) {
            return false;
        }
        int currentFlagIndex = -1;
        for (int i = 0; i < this.vodInfo.seriesFlags.size(); i++) {
            if (TextUtils.equals(this.vodInfo.seriesFlags.get(i).name, this.vodInfo.playFlag)) {
                currentFlagIndex = i;
            }
        }
        if ((currentFlagIndex < 0) || (currentFlagIndex + 1 >= this.vodInfo.seriesFlags.size())) {
            return false;
        }
        this.vodInfo.playFlag = this.vodInfo.seriesFlags.get(currentFlagIndex + 1).name;
        List<PlayConfig.Episode> episodes = this.vodInfo.seriesMap.get(this.vodInfo.playFlag);
        if ((episodes == null) || (episodes.isEmpty())) {
            return false;
        }
        if (this.vodInfo.playIndex >= episodes.size()) {
            this.vodInfo.playIndex = 0;
        }
        showStatus(SharkSecrets.r(new int[] { 35151, 50008, 55081, 45533, 37587 }, -891614481) + this.vodInfo.playFlag, true, false);
        loadCurrentEpisode(false);
        return true;
    }
    
    /**
     * Ends the media notification for this player and clears the flags that
     * updateMediaNotification checks.
     */
    public final void stopMediaNotification()
    {
        this.pendingInit = false;
        this.wasPlaying = false;
        MusicPlaybackService.stopForPlayer(getContext(), this);
    }
    
    /**
     * Snapshot of the player as a Gson JsonObject. The playing code is 3 while playing, 1 for
     * state 6, 2 for states 4, 2 or 7, and -1 otherwise; example: paused in state 4 with isPlaying
     * false gives 2. Without a view the object is empty, and an exception keeps the properties
     * added before it.
     */
    public final JsonObject buildPlaybackInfo()
    {
        JsonObject info = new JsonObject();
        if (this.videoView == null) {
            return info;
        }
        try
        {
            int state = this.videoView.getCurrentPlayState();
            int playing = this.videoView.isPlaying() ? 3 : state == 6 ? 1 : (state == 4) || (state == 2) || (state == 7) ? 2 : -1;
            info.addProperty(SharkSecrets.r(new int[] { 63363, 20163, 34127, 53963, 4933 }, -891614481), Integer.valueOf(playing));
            info.addProperty(SharkSecrets.r(new int[] { 63363, 20167, 34123, 53978, 4932 }, -891614481), Float.valueOf(this.videoView.getSpeed()));
            info.addProperty(SharkSecrets.r(new int[] { 63380, 20162, 34140, 53982, 4948, 17203, 48579, 62837 }, -891614481), Long.valueOf(this.videoView.getDuration()));
            info.addProperty(SharkSecrets.r(new int[] { 63360, 20184, 34141, 53974, 4948, 17203, 48579, 62837 }, -891614481), Long.valueOf(this.videoView.getCurrentPosition()));
            info.addProperty(SharkSecrets.r(new int[] { 63365, 20165, 34114 }, -891614481), this.pendingUrl != null ? this.pendingUrl : "");
            String name = "";
            String eventType = "";
            String poster = "";
            if (this.vodInfo != null)
            {
                name = TextUtils.isEmpty(this.vodInfo.name) ? "" : this.vodInfo.name;
                PlayConfig.Episode ep = getEpisode(this.vodInfo.playFlag, this.vodInfo.playIndex);
                eventType = (ep != null) && (!TextUtils.isEmpty(ep.name)) ? ep.name : "";
                poster = !TextUtils.isEmpty(this.vodInfo.pic) ? this.vodInfo.pic : "";
            }
            // A non-empty artworkUrl replaces the poster taken from vodInfo.pic.
            if (!TextUtils.isEmpty(this.artworkUrl)) {
                poster = this.artworkUrl;
            }
            info.addProperty(SharkSecrets.r(new int[] { 63364, 20190, 34138, 53971, 4933 }, -891614481), name);
            info.addProperty(SharkSecrets.r(new int[] { 63377, 20165, 34138, 53974, 4947, 17198 }, -891614481), eventType);
            info.addProperty(SharkSecrets.r(new int[] { 63377, 20165, 34138, 53960, 4943, 17192, 48583 }, -891614481), poster);
        }
        catch (Throwable ignored)
        {
            SharkSecrets.r(new int[] { 
                63381, 20180, 34118, 53968, 4877, 17207, 48585, 62847, 16324, 22699, 
                40633, 54330, 25240, 8313, 62082, 44483, 26414, 12080, 43445, 27955, 
                9248, 62373, 45063, 26138, 56435, 6141, 22596, 47535, 64584, 13146, 
                17301 }, -891614481);
            ignored.getMessage();
        }
        return info;
    }
    
    /**
     * Removes message 101, armed by loadCurrentEpisode, and message 102, armed by
     * scheduleWatchdog; message 100 is left to stopWork.
     */
    public final void cancelTimers()
    {
        this.handler.removeMessages(101);
        this.handler.removeMessages(102);
    }
    
    /**
     * Manual step to the previous index within the current flag, with the same round reset and
     * keepPosition as playNextEpisode; at index 0 only a short Toast appears.
     */
    public final void playPreviousEpisode()
    {
        this.triedFlags.clear();
        if ((this.vodInfo != null) && (this.vodInfo.seriesMap.get(this.vodInfo.playFlag) != null) && (this.vodInfo.playIndex - 1 >= 0))
        {
            this.vodInfo.playIndex -= 1;
            this.keepPosition = true;
            loadCurrentEpisode(false);
        }
        else
        {
            Toast.makeText(requireContext(), SharkSecrets.r(new int[] { 43522, 12408, 58113, 43411, 23840, 54684, 62250, 62778 }, -891614481), Toast.LENGTH_SHORT).show();
        }
    }
}
