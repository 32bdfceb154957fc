/*
 * Turns a two-byte GB2312 code at offset i into a zero-based row-major table index.
 */
package android;

public final class Gb2312Decoder extends RatioTracker {

    @Override
    public final int decodeValue(byte[] extradata, int i) {
        int nextByte = extradata[i] & 0xff;
        // Lead bytes below 0xA1 give -1. For example, 0xB0 0xA1 gives (0xB0-0xA1)*94 + 0 = 15*94 =
        // 1410, and the trail byte at i+1 must exist.
        return (nextByte >= 0xa1)
                ? ((nextByte - 0xa1) * 94 + (extradata[i + 1] & 0xff) - 0xa1)
                : -1;
    }
}
