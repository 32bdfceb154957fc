/*
 * Scores byte data against a SequenceModel. readInto() maps each byte through model.getOrder and
 * counts pairs of adjacent keys below 64 into four buckets, chosen from model.getPrecedence.
 * Once more than 1024 pairs have been seen, readFloat() sets a final state. Counts and prevSymbol
 * carry over between readInto() calls until reset().
 */
package android;

import org.mozilla.universalchardet.prober.sequence.SequenceModel;

public final class AdaptiveEntropyModel extends TokenReaderBase {
    /**
     * 1 while still sampling; 2 or 3 once the ratio from readFloat() crosses a threshold.
     */
    public int state;
    /**
     * Counts bytes whose mapped key is below 250.
     */
    public int totalCount;
    /**
     * Counts bytes whose key is below 64. It never exceeds totalCount, because every key below 64
     * is also below 250.
     */
    public int matchCount;
    public boolean reversed;
    /**
     * Reset sets this to 255, so the first byte after a reset can never complete a pair.
     */
    public short prevSymbol;
    /**
     * The four buckets are indexed by precedenceMatrix values, so those values must be between 0
     * and 3.
     */
    public int[] counts;
    /**
     * Counts pairs in which both keys are below 64.
     */
    public int sampleCount;
    public SequenceModel model;
    public TokenReaderBase parent;

    public AdaptiveEntropyModel(SequenceModel source) {
        model = source;
        parent = null;
        reversed = false;
        counts = new int[4];
        reset();
    }

    public AdaptiveEntropyModel(SequenceModel modelToUpdate, boolean reverseOrder, TokenReaderBase parentRecoder) {
        model = modelToUpdate;
        reversed = reverseOrder;
        parent = parentRecoder;
        counts = new int[4];
        reset();
    }

    @Override
    public final void reset() {
        state = 1;
        prevSymbol = 255;
        for (int i = 0; i < 4; i++) {
            counts[i] = 0;
        }
        sampleCount = 0;
        totalCount = 0;
        matchCount = 0;
    }

    @Override
    public final int getSize() {
        return this.state;
    }

    @Override
    public final int readInto(byte[] buf, int size) {
        SequenceModel model = this.model;
        for (int i = 0; i < size + 0; i++) {
            short key = model.getOrder(buf[i]);
            if (key < 250) {
                totalCount += 1;
            }
            if (key < 64) {
                matchCount += 1;
                if (prevSymbol < 64) {
                    sampleCount += 1;
                    if (!reversed) {
                        // The matrix is 64 by 64, indexed as previous*64 + current. When reversed
                        // is set, the two keys swap roles, so the pair (2,5) uses index 133
                        // normally and index 322 when reversed.
                        counts[model.getPrecedence(key + 64 * prevSymbol)] += 1;
                    } else {
                        counts[model.getPrecedence(prevSymbol + 64 * key)] += 1;
                    }
                }
            }
            prevSymbol = key;
        }
        // The state is decided only once, while it is 1. After it becomes 2 or 3 it stays there
        // until reset(), even though counting continues.
        if (state == 1 && sampleCount > 1024) {
            float smoothness = readFloat();
            if (smoothness > 0.95F) {
                state = 2;
            } else if (smoothness < 0.05F) {
                state = 3;
            }
        }
        return state;
    }

    @Override
    public final float readFloat() {
        if (sampleCount > 0) {
            // With counts[3]=900, sampleCount=1000, positiveRatio=0.9, matchCount=800 and
            // totalCount=1000, the result is 0.9/0.9*0.8 = 0.8. When sampleCount is positive,
            // totalCount is at least matchCount, which is above 0, so this never divides by zero.
            float float1 = counts[3] * 1.0F / sampleCount / model.getTypicalPositiveRatio() * matchCount / totalCount;
            return float1 >= 1.0F ? 0.99F : float1;
        } else {
            return 0.01F;
        }
    }

    @Override
    public final String getName() {
        // A recoder built with a parent reports the parent's name instead of its own model's name.
        if (parent == null) {
            return model.getCharsetName();
        } else {
            return parent.getName();
        }
    }
}
