/*
 * One object handed on through the danmaku code: as MyVideoView's seek listener it holds the
 * DanmakuController whose seek bookkeeping MyVideoView.seekTo updates; as PlaylistParser's
 * cancellable it holds the LoadTask whose staleness cancels parsing.
 */
package android;

import com.beldero.player.MyVideoView;

public final class ParseContext implements MyVideoView.DanmuSeekListener, PlaylistParser.Cancellable {
    public final Object session;

    public ParseContext(Object session) {
        this.session = session;
    }
}
