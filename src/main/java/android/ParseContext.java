/*
 * The seek listener DanmakuController sets on MyVideoView: it holds the controller whose seek
 * bookkeeping MyVideoView.seekTo updates.
 */
package android;

import com.beldero.player.MyVideoView;

public final class ParseContext implements MyVideoView.DanmuSeekListener {
    public final Object session;

    public ParseContext(Object session) {
        this.session = session;
    }
}
