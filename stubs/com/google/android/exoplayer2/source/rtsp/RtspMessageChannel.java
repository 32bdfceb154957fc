/*
 * Stand-in for exoplayer-rtsp's RTSP message channel (not served; see RtspMediaSource). Only the
 * MessageListener type that the app's RtspListenerNotifier takes.
 */
package com.google.android.exoplayer2.source.rtsp;

public interface RtspMessageChannel {

    interface MessageListener {
    }
}
