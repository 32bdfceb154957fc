/*
 * Feeds an asset file descriptor to the ijk player as a random-access source: readAt reads from
 * the descriptor's start offset plus the position, and getSize is the descriptor's length.
 */
package android;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public final class AssetDataSource implements IMediaDataSource {
    public final AssetFileDescriptor descriptor;
    public FileChannel channel;

    public AssetDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) return 0;
        long length = getSize();
        if (length >= 0 && position >= length) return -1;
        if (length >= 0) size = (int) Math.min(size, length - position);
        if (channel == null) channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        return channel.read(ByteBuffer.wrap(buffer, offset, size), descriptor.getStartOffset() + position);
    }

    @Override
    public long getSize() {
        return descriptor.getLength();
    }

    @Override
    public void close() throws IOException {
        if (channel != null) channel.close();
        channel = null;
        descriptor.close();
    }
}
