/*
 * Decodes a value numBits wide, one bit at a time, through a RangeDecoder. Each tree node keeps
 * one probability in probs, indexed from 1, so slot 0 is never used.
 */
package android;

import java.io.IOException;

public final class BitTreeDecoder {
    public int numBits;
    public short[] probs;

    public BitTreeDecoder(int i) {
        this.numBits = i;
        this.probs = new short[1 << i];
    }

    public final void reset() {
        RangeDecoder.resetProbs(this.probs);
    }

    public final int decode(RangeDecoder rangeDecoder) throws IOException {
        int i = this.numBits;
        int index = 1;
        // Walk down the tree one decoded bit per level, then drop the leading marker bit
        while (i != 0) {
            // Example with numBits 3 and bits 1, 0, 1: index goes 1, 3, 6, 13, and 13 minus 8
            // returns 5.
            index = (index << 1) + rangeDecoder.decodeBit(this.probs, index);
            i--;
        }
        return index - (1 << this.numBits);
    }
}
