/*
 * Decodes animated WebP, and from Android S onward animated AVIF, through ImageDecoder into an
 * AnimatedImageDrawable wrapped as a Resource. ByteBufferDecoder and StreamDecoder each first
 * sniff the header type with the shared parsers in handles. They then turn their source into an
 * ImageDecoder.Source and delegate to the outer decode. DefaultOnHeaderDecodedListener receives the
 * requested width, height and options. The resulting resource estimates its memory cost and stops
 * the animation when recycled.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

/**
 * Decodes animated images through {@link ImageDecoder}.
 */
@RequiresApi(28)
public final class AnimatedImageDecoder {
  /**
   * Shared by both nested decoders for header sniffing.
   */
  public final List<ImageHeaderParser> parsers;
  /**
   * Used only on the stream path, where it is passed along to header parsing.
   */
  public final ArrayPool arrayPool;

  public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  /**
   * Anything other than an AnimatedImageDrawable is rejected with an IOException instead of being
   * returned, so callers always receive an animated resource or an exception.
   */
  public final Resource<Drawable> decode(
      @NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options)
      throws IOException {

    Drawable result =
        ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(
                width, height, options));
    if (result instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource((AnimatedImageDrawable) result);
    } else {
      throw new IOException(
          "Received unexpected drawable type for animated image, failing: " + result);
    }
  }

  public static final class ByteBufferDecoder implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;

    public ByteBufferDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public final boolean handles(
        @NonNull Object source, @NonNull Options options) throws IOException {
      // The source must be a ByteBuffer; any other type fails the cast with ClassCastException.
      ByteBuffer buffer = (ByteBuffer) source;
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
          decoder.parsers, buffer);
      // AVIF is accepted only at API level S (31) or higher, so on API 28 to 30 an animated AVIF
      // returns false.
      return (type == ImageHeaderParser.ImageType.ANIMATED_WEBP
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          && type == ImageHeaderParser.ImageType.ANIMATED_AVIF));
    }

    @Override
    public final Resource decode(
        @NonNull Object source, int width, int height, @NonNull Options options)
        throws IOException {
      // Delegates to the outer decode with the original buffer wrapped as an ImageDecoder source.
      return decoder.decode(
          ImageDecoder.createSource((ByteBuffer) source),
          width,
          height,
          options);
    }
  }

  public static final class StreamDecoder implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;

    public StreamDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public final boolean handles(
        @NonNull Object source, @NonNull Options options) throws IOException {
      // The source must be an InputStream; any other type fails the cast.
      InputStream stream = (InputStream) source;
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
          decoder.parsers, stream,
          decoder.arrayPool);
      return (type == ImageHeaderParser.ImageType.ANIMATED_WEBP
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          && type == ImageHeaderParser.ImageType.ANIMATED_AVIF));
    }

    @Override
    public final Resource decode(
        @NonNull Object source, int width, int height, @NonNull Options options)
        throws IOException {
      // The stream is handed to ByteBufferUtil.fromStream and ImageDecoder then works from that
      // buffer rather than from the stream.
      return decoder.decode(
          ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source)),
          width,
          height,
          options);
    }
  }

  public static final class AnimatedDrawableResource implements Resource {
    @NonNull
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(@NonNull AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @Override
    @NonNull
    public final Class<Drawable> getResourceClass() {
      // Reports Drawable rather than AnimatedImageDrawable, matching what get returns.
      return Drawable.class;
    }

    @Override
    @NonNull
    public final Object get() {
      return drawable;
    }

    /**
     * With 4 bytes per ARGB_8888 pixel, a 100x100 drawable reports 100*100*4*2 = 80000
     * bytes.
     */
    @Override
    public final int getSize() {
      // Estimated as two ARGB_8888 frames at the drawable's intrinsic size.
      return Util.getBitmapByteSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
          * 2;
    }

    @Override
    public final void recycle() {
      // Stopping comes before clearing callbacks. The drawable itself is otherwise left as is.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }
}
