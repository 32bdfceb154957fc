/*
 * The subtitle engine as its users see it: a change listener that receives the cue due now and a
 * prepared listener told once a subtitle file has been turned into cues. SubtitleController is the
 * engine; com.beldero.subtitle.widget.SimpleSubtitleView is the listener on both sides.
 */
package android;

public interface SubtitleHost {

    void setOnSubtitleChangeListener(SubtitleCallback listener);

    void setOnSubtitlePreparedListener(PreparedCallback listener);

    /** Receives the cue due at the playback position (SubtitleUpdater hands it on). */
    interface SubtitleCallback {
    }

    /** Told when the cues of a newly loaded subtitle are in place. */
    interface PreparedCallback {
        void onPrepared();
    }
}
