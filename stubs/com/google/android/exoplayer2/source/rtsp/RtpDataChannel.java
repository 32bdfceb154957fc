/*
 * Stand-in for exoplayer-rtsp's RTP data channel (not served; see RtspMediaSource). Only the
 * Factory type that the app's RtpFactories takes and returns.
 */
package com.google.android.exoplayer2.source.rtsp;

public interface RtpDataChannel {

    interface Factory {
    }
}
