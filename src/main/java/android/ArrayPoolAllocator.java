/*
 * Gives a decoder byte buffers. It takes them from the object pool when one was supplied and
 * otherwise allocates a fresh array of the requested size. The bitmap pool is stored, but allocate
 * never touches it.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArrayPoolAllocator implements Decoder.BufferProvider {
    public final BitmapPool bitmapPool;
    @Nullable
    public final ObjectPool arrayPool;

    public ArrayPoolAllocator(BitmapPool bitmapPool, @Nullable ObjectPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override // android.Decoder.BufferProvider
    @NonNull
    public final byte[] allocate(int i) {
        ObjectPool pool = this.arrayPool;
        // With no pool every call allocates a new array; with a pool the array comes from get,
        // keyed by length and type.
        return pool == null ? new byte[i] : pool.get(i, byte[].class);
    }
}
