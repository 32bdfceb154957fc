/*
 * Stand-in for ExoPlayer's RTMP extension (extension-rtmp 2.19.1, not served by any registry; the
 * real one wraps a native librtmp). Its data sources fail to open, saying that RTMP can't be read
 * here.
 */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    @Nullable private final TransferListener listener;

    public RtmpDataSourceFactory(@Nullable TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        BaseDataSource source = new BaseDataSource(false) {
            @Override
            public long open(DataSpec dataSpec) throws IOException {
                throw new IOException("RTMP is not available: librtmp is not here");
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                return -1;
            }

            @Nullable
            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public void close() {
            }
        };
        if (listener != null) source.addTransferListener(listener);
        return source;
    }
}
