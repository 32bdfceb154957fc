/*
 * Feeds bytes through a NibbleDecoder built on one shared CodecTables instance, tracking a state
 * and a confidence count. readInto stops at the first decoder result of 1 or 2. It counts a result
 * of 0 only while the decoder's firstValue is at least 2, and moves state 1 to 2 once readFloat
 * passes 0.95. reset restores state 1 and must run before reuse; the constructor calls it.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class Utf8Prober2 extends TokenReaderBase {
    public static final CodecTables STATE_TABLE = new CodecTables();

    public NibbleDecoder codingState = new NibbleDecoder(STATE_TABLE);

    public int confidence = 0;

    public int state;

    public Utf8Prober2() {
        this.reset();
    }

    @Override
    public final int getSize() {
        return state;
    }

    @Override
    public final float readFloat() {
        // Each counted step halves the remaining 0.99. Confidence 0 gives 0.01, 3 gives 1 -
        // 0.99/8, about 0.876, and 5 gives 1 - 0.99/32, about 0.969. From 6 on the value is fixed
        // at 0.99.
        if (confidence < 6) {
            float unlike = 0.99f;

            for (int i = 0; i < confidence; ++i) {
                unlike *= 0.5f;
            }
            return 1.0f - unlike;
        } else {
            return 0.99f;
        }
    }

    @Override
    public final String getName() {
        return Constants.CHARSET_UTF_8;
    }

    @Override
    public final int readInto(final byte[] buf, final int len) {
        // Only the first len bytes are read, starting at index 0, so len must not exceed
        // buf.length.
        final int maxPos = 0 + len;
        for (int i = 0; i < maxPos; ++i) {
            final int codingState = this.codingState.readNibble(buf[i]);
            if (codingState == 1) {
                state = 3;
                break;
            }
            if (codingState == 2) {
                state = 2;
                break;
            }
            if (codingState == 0 && this.codingState.firstValue >= 2) {
                ++confidence;
            }
        }
        // Promotion applies only from state 1, so a state set by an early break is kept. Four
        // counted steps give about 0.938, so five are needed to pass 0.95.
        if (state == 1 && this.readFloat() > 0.95f) {
            state = 2;
        }
        return state;
    }

    @Override
    public final void reset() {
        this.codingState.state = 0;
        confidence = 0;
        state = 1;
    }
}
