/*
 * Turns a two-byte character into a table index. The lead byte picks a row of 188 cells and the
 * trail byte picks the offset, so 0x82 followed by 0x41 gives 188 + 1 = 189.
 */
package android;

public final class GbkCharDecoder extends RatioTracker {
    // Returns the table order of a double-byte character, or -1 if the first byte is not a lead byte.
    @Override
    public final int decodeValue(byte[] data, int i) {
        int b1 = data[i] & 0xff;
        int area = 0;

        if (b1 >= 0x81 && b1 <= 0x9F) {
            area = b1 - 0x81;
        } else if (b1 >= 0xE0 && b1 <= 0xEF) {
            area = (b1 - 0xE0) + 31;
        } else {
            return -1;
        }

        int base = area * 188;
        int b2 = data[i + 1] & 0xff;
        int unicode = base + (b2 - 64);

        // Trail bytes from 0x80 are shifted down one, so 0x7E gives 62 and 0x80 gives 63.
        if (b2 >= 0x80) {
            unicode -= 1;
        }
        return unicode;
    }
}
