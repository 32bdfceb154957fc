/*
 * Decodes single bits with a binary range coder that uses adaptive 11-bit probabilities. range and
 * code must already hold decoder state read from input before decodeBit is called.
 */
package android;

import java.io.IOException;
import java.io.InputStream;

public final class RangeDecoder {

    public int range;
    public InputStream input;
    public int code;

    // Sets every probability to one half of 2048
    public static void resetProbs(short[] probs) {
        for (int i = 0; i < probs.length; ++i)
            probs[i] = (short) ((1 << 11) / 2);
    }


    /**
     * Splits the range in proportion to probs[index]. For example, with range 0xFFFFFFFF and prob
     * 1024, bound = 0x1FFFFF * 1024 = 0x7FFFFC00. A 0 result raises the probability by (2048 -
     * 1024) >>> 5 = 32 to 1056, and a 1 result lowers it by 32 to 992.
     */
    public final int decodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        int bound = (range >>> 11) * prob;

        // Unsigned comparison of code against bound
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            probs[index] = (short) (prob + ((1 << 11) - prob >>> 5));
            // Normalizes once the top byte of range is zero by shifting in the next input byte,
            // which keeps range at 2^24 or more.
            if ((range & 0xff000000) == 0) {
                code = (code << 8) | input.read();
                range <<= 8;
            }
            return 0;
        } else {
            range -= bound;
            code -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
            if ((range & 0xff000000) == 0) {
                code = (code << 8) | input.read();
                range <<= 8;
            }
            return 1;
        }
    }
}
