/*
 * The ijk engine as PlayerSelector hands it out (player type 1): IjkVideoPlayer leaves setOptions
 * to its subclass, and the code names no ijk option for it (the user agent goes in with the data
 * source), so this one sets none. getTrackInfo lists the opened media's streams for
 * PlayerController.getPlayingState: video (type 1), audio (2) and timed text (3) rows.
 */
package android;

import android.content.Context;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public final class LegacyTrackPlayer extends IjkVideoPlayer {

    public LegacyTrackPlayer(Context context) {
        super(context);
    }

    @Override
    public void setOptions() {
    }

    public TrackInfo getTrackInfo() {
        TrackInfo info = new TrackInfo();
        IjkTrackInfo[] tracks = player.getTrackInfo();
        if (tracks == null) return info;
        for (int i = 0; i < tracks.length; i++) {
            ItemInfo row = new ItemInfo();
            row.order = i;
            if (tracks[i].getTrackType() == 1) info.videoTracks.add(row);
            else if (tracks[i].getTrackType() == 2) info.audioTracks.add(row);
            else if (tracks[i].getTrackType() == 3) info.subtitleTracks.add(row);
        }
        return info;
    }
}
