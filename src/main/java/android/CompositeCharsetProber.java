/*
 * Detects a text encoding by running thirteen readers side by side over a filtered copy of each
 * input chunk. readInto keeps only the byte runs that contain a high-bit byte and feeds them to
 * every reader that is still active. A reader that answers 2 decides the result, and a reader that
 * answers 3 is dropped. readFloat and getName then pick the active reader with the highest
 * confidence and store it in bestIndex. reset reactivates every reader before the object is
 * reused.
 */
package android;

import org.mozilla.universalchardet.prober.sequence.Win1251Model;
import org.mozilla.universalchardet.prober.sequence.Koi8rModel;
import org.mozilla.universalchardet.prober.sequence.Latin5Model;
import org.mozilla.universalchardet.prober.sequence.MacCyrillicModel;
import org.mozilla.universalchardet.prober.sequence.Ibm866Model;
import org.mozilla.universalchardet.prober.sequence.Ibm855Model;
import org.mozilla.universalchardet.prober.sequence.Latin7Model;
import org.mozilla.universalchardet.prober.sequence.Win1253Model;
import org.mozilla.universalchardet.prober.sequence.Latin5BulgarianModel;
import org.mozilla.universalchardet.prober.sequence.Win1251BulgarianModel;
import org.mozilla.universalchardet.prober.sequence.HebrewModel;
import java.nio.ByteBuffer;

public final class CompositeCharsetProber extends TokenReaderBase {
    public static final Win1251Model utf8Prober = new Win1251Model();
    public static final Koi8rModel sjisProber = new Koi8rModel();
    public static final Latin5Model eucJpProber = new Latin5Model();
    public static final MacCyrillicModel eucKrProber = new MacCyrillicModel();
    public static final Ibm866Model big5Prober = new Ibm866Model();
    public static final Ibm855Model gbProber = new Ibm855Model();
    public static final Latin7Model escProber = new Latin7Model();
    public static final Win1253Model latin1Prober = new Win1253Model();
    public static final Latin5BulgarianModel ucsProber = new Latin5BulgarianModel();
    public static final Win1251BulgarianModel utf16Prober = new Win1251BulgarianModel();
    public static final HebrewModel sbcsProber = new HebrewModel();

    /**
     * bestIndex is -1 until a reader is chosen. state is 1 while detection runs, 2 once a reader
     * has decided, and 3 once every reader has been dropped.
     */
    public int bestIndex, state, activeCount;

    public TokenReaderBase[] probers = new TokenReaderBase[13];
    public boolean[] activeFlags = new boolean[13];

    public CompositeCharsetProber() {
        probers[0] = new AdaptiveEntropyModel(utf8Prober);
        probers[1] = new AdaptiveEntropyModel(sjisProber);
        probers[2] = new AdaptiveEntropyModel(eucJpProber);
        probers[3] = new AdaptiveEntropyModel(eucKrProber);
        probers[4] = new AdaptiveEntropyModel(big5Prober);
        probers[5] = new AdaptiveEntropyModel(gbProber);
        probers[6] = new AdaptiveEntropyModel(escProber);
        probers[7] = new AdaptiveEntropyModel(latin1Prober);
        probers[8] = new AdaptiveEntropyModel(ucsProber);
        probers[9] = new AdaptiveEntropyModel(utf16Prober);
        SentimentAnalyzer sentimentAnalyzer = new SentimentAnalyzer();
        probers[10] = sentimentAnalyzer;
        // Readers 11 and 12 share one model and are both linked to the analyzer at index 10
        probers[11] = new AdaptiveEntropyModel(sbcsProber, false, sentimentAnalyzer);
        probers[12] = new AdaptiveEntropyModel(sbcsProber, true, sentimentAnalyzer);
        sentimentAnalyzer.buffer = probers[11];
        sentimentAnalyzer.tokenReader = probers[12];
        // Without this call every flag would keep its default of false and activeCount would stay
        // 0, so no reader would ever be fed.
        reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int readInto(byte[] data, int length) {
        // Filter input buffer
        ByteBuffer buffer = ByteBuffer.allocate(length);
        // Example: take the bytes a, b, D, h1, h2, x, D, where D is a byte that isNonLetter
        // accepts and h1 and h2 have the high bit set. The run a b is dropped at the first D, and
        // h1 h2 x is copied at the second D, followed by a space (32).
        int limit = 0 + length;

        boolean isBuffer = false;
        int i = 0;
        int index = 0;
        // A run is kept only if it held a high-bit byte. A kept run plus its added space never
        // takes more room than the run plus its delimiter, so the length-sized buffer cannot
        // overflow.
        while (i < limit) {
            byte val = data[i];
            if ((val & 0x80) != 0) {
                isBuffer = true;
            } else if (!isNonLetter(val)) {
            } else if (isBuffer && i > index) {
                buffer.put(data, index, i - index);
                buffer.put((byte) 32);
                index = i + 1;
                isBuffer = false;
            } else {
                index = i + 1;
            }

            i++;
        }
        // The last run has no closing delimiter, so it is copied without a trailing space.
        if (isBuffer && i > index) {
            buffer.put(data, index, i - index);
        }
        int bufferSize = buffer.position();
        // When nothing survives the filter, no reader is fed and the state returned is unchanged.
        if (bufferSize != 0) {
            for (i = 0; i < probers.length; i++) {
                if (!activeFlags[i]) {
                    continue;
                }
                int result = probers[i].readInto(buffer.array(), buffer.position());
                if (result == 2) {
                    bestIndex = i;
                    state = result;
                    break;
                }
                if (result == 3) {
                    activeFlags[i] = false;
                    activeCount--;
                    // The overall state becomes 3 only when the last active reader drops out.
                    if (activeCount <= 0) {
                        state = result;
                        break;
                    }
                }
            }
        }
        return state;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final float readFloat() {
        if (state == 2) {
            return 0.99f;
        }

        if (state == 3) {
            return 0.01f;
        }

        float bestConf = 0.0f;
        float confidence;

        for (int i = 0; i < probers.length; i++) {
            if (!activeFlags[i]) {
                continue;
            }
            confidence = probers[i].readFloat();
            // The strict comparison keeps the earliest reader on ties, and a confidence of zero or
            // less never sets bestIndex.
            if (bestConf < confidence) {
                bestConf = confidence;
                bestIndex = i;
            }
        }

        return bestConf;
    }

    @Override
    public final int getSize() {
        return state;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reset() {
        activeCount = 0;
        for (int i = 0; i < probers.length; i++) {
            probers[i].reset();
            activeFlags[i] = true;
            activeCount++;
        }
        bestIndex = -1;

        state = 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getName() {
        // When no reader has been chosen, readFloat picks one. If no active reader reports a
        // confidence above zero, the reader at index 0 is named.
        if (bestIndex == -1) {
            readFloat();
            if (bestIndex == -1) {
                bestIndex = 0;
            }
        }
        return probers[bestIndex].getName();
    }
}
