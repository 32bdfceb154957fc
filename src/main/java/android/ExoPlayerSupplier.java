/*
 * Supplies an object built from the stored Context on each get call, using ExoPlayer.Builder.cr
 * when type is 0 and ExoPlayer.Builder.rl otherwise.
 */
package android;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public final class ExoPlayerSupplier implements Supplier {
    public final int type;
    public final Context context;

    public ExoPlayerSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return ExoPlayer.Builder.cr(context);
            // Any type other than 0, including negative values, falls through to rl.
            default:
                return ExoPlayer.Builder.rl(context);
        }
    }
}
