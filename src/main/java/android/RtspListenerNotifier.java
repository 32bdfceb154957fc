/*
 * Groups two static methods that take an RTSP MessageListener and an Exception, the second one
 * also a List; neither returns a value.
 */
package android;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public final class RtspListenerNotifier {
    public static void notifyFailed(RtspMessageChannel.MessageListener messageListener, Exception e) {
    }

    public static void notifyListFailed(RtspMessageChannel.MessageListener messageListener, List list, Exception e) {
    }
}
