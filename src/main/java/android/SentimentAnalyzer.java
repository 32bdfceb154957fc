/*
 * Scores a byte stream by watching which bytes end or start space-separated words, keeping the
 * last two bytes across readInto calls. getName picks CHARSET_WINDOWS_1255 or CHARSET_ISO_8859_8 from the
 * score gap. If the gap is small, it compares readFloat of the two helper readers and then the
 * sign of the gap. buffer and tokenReader must be assigned before getSize, readInto or getName.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class SentimentAnalyzer extends TokenReaderBase {
    public int positiveCount;
    public int negativeCount;
    public byte lastByte;
    public byte secondLastByte;

    public TokenReaderBase buffer = null;

    public TokenReaderBase tokenReader = null;

    public SentimentAnalyzer() {
        reset();
    }

    @Override
    public final int getSize() {
        if (this.buffer.getSize() == 3 && this.tokenReader.getSize() == 3) {
            return 3;
        }
        return 1;
    }

    @Override
    public final void reset() {
        this.positiveCount = 0;
        this.negativeCount = 0;
        // Seeding both history bytes with a space makes the first input byte count as the start of
        // a word.
        this.lastByte = 32;
        this.secondLastByte = 32;
    }

    @Override
    public final int readInto(byte[] buffer, int size) {
        int i;
        // Once both helper readers report 3, input is ignored and 3 is returned.
        if (getSize() == 3) {
            return 3;
        }
        int i2 = 0 + size;
        int i3 = 0;
        while (i3 < i2) {
            byte ch = buffer[i3];
            // At a space closing a word of at least two bytes, a final marker byte adds to
            // positiveCount and a final 235, 238, 240 or 244 adds to negativeCount; e.g. bytes x,
            // 0xEA, space give positiveCount one more.
            if (ch == 32) {
                if (this.secondLastByte != 32) {
                    byte b = this.lastByte;
                    if (isMarkerByte(b)) {
                        this.positiveCount++;
                    } else {
                        int lastByteUnsigned = b & 0x000000ff;
                        if (lastByteUnsigned == 235 || lastByteUnsigned == 238 || lastByteUnsigned == 240 || lastByteUnsigned == 244) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i != 0) {
                            this.negativeCount++;
                        }
                    }
                }
            } else if (this.secondLastByte == 32 && isMarkerByte(this.lastByte) && ch != 32) {
                // A marker byte that opens a word and is followed by another non-space byte adds
                // to negativeCount.
                this.negativeCount++;
            }
            this.secondLastByte = this.lastByte;
            this.lastByte = ch;
            i3++;
        }
        return 1;
    }

    @Override
    public final String getName() {
        int scoreDiff = this.positiveCount - this.negativeCount;
        // A gap of at least 5 either way decides at once; e.g. 7 positive and 1 negative gives 6
        // and CHARSET_WINDOWS_1255.
        if (scoreDiff >= 5) {
            return Constants.CHARSET_WINDOWS_1255;
        }
        if (scoreDiff <= -5) {
            return Constants.CHARSET_ISO_8859_8;
        }
        float bufferCount = this.buffer.readFloat();
        float tokenCount = this.tokenReader.readFloat();
        float posDiff = bufferCount - tokenCount;
        if (posDiff > 0.01f) {
            return Constants.CHARSET_WINDOWS_1255;
        }
        if (posDiff < -0.01f) {
            return Constants.CHARSET_ISO_8859_8;
        }
        // When the float values are within 0.01 of each other, a zero gap resolves to
        // CHARSET_WINDOWS_1255.
        if (scoreDiff < 0) {
            return Constants.CHARSET_ISO_8859_8;
        } else {
            return Constants.CHARSET_WINDOWS_1255;
        }
    }

    public static boolean isMarkerByte(byte b) {
        int i = b & 0xff;
        return i == 234 || i == 237 || i == 239 || i == 243 || i == 245;
    }

    @Override
    public final float readFloat() {
        return 0.0f;
    }
}
