/*
 * Stand-in for ijkplayer's IjkTrackInfo (not served here): one stream of the opened media and its
 * type (1 video, 2 audio, 3 timed text, as the media player constants count them).
 */
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo {
    public final int trackType;

    public IjkTrackInfo(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackType() {
        return trackType;
    }
}
