/*
 * The track listing ExoPlayerWrapper.collectTracks builds: one ItemInfo row per audio, video and
 * text track, in the order the mapped track info lists them.
 */
package android;

import java.util.ArrayList;
import java.util.List;

public final class TrackInfo {
    public List<ItemInfo> audioTracks = new ArrayList<>();
    public List<ItemInfo> videoTracks = new ArrayList<>();
    public List<ItemInfo> subtitleTracks = new ArrayList<>();
}
