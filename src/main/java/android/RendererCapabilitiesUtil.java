package android;

import android.annotation.SuppressLint;

import com.google.android.exoplayer2.RendererCapabilities;

/**
 * {@link RendererCapabilities} utility methods.
 */
public final class RendererCapabilitiesUtil {
    @SuppressLint("WrongConstant")
    public static int getFormatSupport(int rendererCapabilities) {
        return rendererCapabilities & 7;
    }


    @SuppressLint("WrongConstant")
    public static int getAdaptiveSupport(int rendererCapabilities) {
        return rendererCapabilities & 0x18;
    }


    @SuppressLint("WrongConstant")
    public static int getTunnelingSupport(int rendererCapabilities) {
        return rendererCapabilities & 0x40;
    }


    @SuppressLint("WrongConstant")
    public static int getHardwareAcceleration(int supportFlags) {
        return supportFlags & 0x20;
    }


    @SuppressLint("WrongConstant")
    public static int getDecoderSupport(int supportFlags) {
        return supportFlags & 0x180;
    }

 /**
 * Combines renderer capability flags.
 *
 * @param formatSupport A format support value.
 * @param adaptiveSupport An adaptive support value.
 * @param tunnelingSupport A tunneling support value.
 * @param hardwareAcceleration A hardware acceleration value.
 * @param decoderSupport A decoder support value.
 * @return A single value packing the given properties in a 32-bit integer.
 */
@SuppressLint("WrongConstant")
public static int combine(
            int formatSupport,
            int adaptiveSupport,
            int tunnelingSupport,
            int hardwareAcceleration,
            int decoderSupport) {
        return formatSupport
            | adaptiveSupport
            | tunnelingSupport
            | hardwareAcceleration
            | decoderSupport;
    }

    /** Creates a value containing {@code formatSupport}. */
    public static int createFormatSupport(int formatSupport) {
        return create(formatSupport, 0, 0);
    }

    /** Creates a value containing {@code formatSupport}, {@code adaptiveSupport} and {@code tunnelingSupport}. */

    public static int create(
            int formatSupport,
            int adaptiveSupport,
            int tunnelingSupport) {
        return combine(
            formatSupport,
            adaptiveSupport,
            tunnelingSupport,
            0,
            128);
    }

    /** No-op. */
    public static void addListener(RendererCapabilities rendererCapabilities, RendererCapabilities.Listener listener) {}

    /** No-op. */
    public static void release(RendererCapabilities rendererCapabilities) {}
}
