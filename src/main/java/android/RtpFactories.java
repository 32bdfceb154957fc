/*
 * Supplies an RTP data channel factory that ignores its argument and always returns null.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtpFactories {
    @Nullable
    public static RtpDataChannel.Factory disabledFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
