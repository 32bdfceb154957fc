/*
 * Static entry points for ads loader events: ads loaded, playback state, load error and release.
 * Each one takes the listener and the event data and returns without calling the listener.
 */
package android;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsLoaderEvents {
   public static void notifyAdsLoaded(AdsLoader.EventListener listener) {}
   public static void notifyAdPlaybackState(AdsLoader.EventListener listener, AdPlaybackState adPlaybackState) {}
   public static void notifyAdLoadError(AdsLoader.EventListener listener, AdsMediaSource.AdLoadException error, DataSpec dataSpec) {}
   public static void notifyAdsReleased(AdsLoader.EventListener listener) {}
}
