/*
 * Judges whether a byte stream fits the encoding named by Constants.CHARSET_EUC_TW. Each byte goes
 * through the shared NibbleDecoder. When a character completes, its bytes go to the
 * EUCTWDistributionAnalysis, whose confidence readFloat reports. The state field, reported by getSize,
 * starts at 1 while undecided and moves to 2 or 3 once readInto reaches a verdict. reset must run
 * before the first chunk, which the constructor does.
 */
package android;

import java.util.Arrays;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.prober.distributionanalysis.EUCTWDistributionAnalysis;

public final class Utf8Prober extends TokenReaderBase {
    public static final HuffmanTables MODEL = new HuffmanTables();
    public NibbleDecoder codingStateMachine = new NibbleDecoder(MODEL);
    public EUCTWDistributionAnalysis distributionAnalyzer = new EUCTWDistributionAnalysis();
    /**
     * Only index 0 carries bytes between calls: the last byte of the previous chunk, so a
     * character split across chunks can be rebuilt.
     */
    public byte[] lastBytes = new byte[2];
    public int state;

    @Override // android.TokenReaderBase
    public final String getName() {
        return Constants.CHARSET_EUC_TW;
    }

    @Override // android.TokenReaderBase
    public final int getSize() {
        return this.state;
    }

    @Override // android.TokenReaderBase
    public final float readFloat() {
        return this.distributionAnalyzer.getConfidence();
    }

    @Override // android.TokenReaderBase
    public final void reset() {
        this.codingStateMachine.state = 0;
        this.state = 1;
        this.distributionAnalyzer.reset();
        Arrays.fill(this.lastBytes, (byte) 0);
    }

    public Utf8Prober() {
        reset();
    }

    @Override // android.TokenReaderBase
    public final int readInto(byte[] data, int length) {
        // Requires length of at least one, because the last byte is saved after the loop.
        int end = 0 + length;
        for (int index = 0; index < end; index++) {
            int codingState = this.codingStateMachine.readNibble(data[index]);
            if (codingState == 1) {
                this.state = 3;
                break;
            }
            if (codingState == 2) {
                this.state = 2;
                break;
            }
            if (codingState == 0) {
                int charLength = this.codingStateMachine.firstValue;
                if (index == 0) {
                    // The character started in the previous chunk; join it with the saved byte.
                    byte[] previous = this.lastBytes;
                    previous[1] = data[0];
                    this.distributionAnalyzer.handleOneChar(previous, 0, charLength);
                } else {
                    // The start is one before the current byte, so a character ending at index 5
                    // is read from index 4.
                    this.distributionAnalyzer.handleOneChar(data, index - 1, charLength);
                }
            }
        }
        this.lastBytes[0] = data[length - 1];
        // An undecided stream is accepted early once the analyzer has enough data and its
        // confidence exceeds 0.95.
        if (this.state == 1 && this.distributionAnalyzer.gotEnoughData() && readFloat() > 0.95f) {
            this.state = 2;
        }
        return this.state;
    }
}
