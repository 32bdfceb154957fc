/*
 * Stand-in for ExoPlayer's RTMP extension (extension-rtmp, not served by any registry here; the
 * real one needs a native RTMP client). Its data sources refuse to open with an IOException, so an
 * rtmp:// stream fails like an unreachable one and the player reports an error.
 */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    public final TransferListener listener;

    public RtmpDataSourceFactory(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new BaseDataSource(true) {
            Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                throw new IOException("RTMP is not available in this build: " + dataSpec.uri);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                throw new IOException("RTMP is not available in this build");
            }

            @Override
            public Uri getUri() { return uri; }

            @Override
            public void close() { uri = null; }
        };
    }
}
