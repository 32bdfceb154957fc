/*
 * Runs four coding state machines side by side over the same bytes and reports which one matches
 * first. reset() rearms every machine and marks all four active. readInto feeds bytes until a
 * machine matches, the last active one fails, or the input ends. After a match, getName gives the
 * matching table's charsetName. Failed machines are swapped toward the end of the array, so only
 * the first activeStates entries are ever fed.
 */
package android;

/**
 * Feeds bytes to four state machines until one of them matches or all of them fail.
 */
public final class Utf8Prober3 extends TokenReaderBase {
    /**
     * The models are static and shared by all instances; each instance wraps them in its own
     * NibbleDecoder, which holds the per-stream state.
     */
    public static final FirstStateModel firstMachine = new FirstStateModel();
    public NibbleDecoder[] codingStateMachines;
    public static final CodecConfig secondMachine = new CodecConfig();
    public static final ThirdStateModel thirdMachine = new ThirdStateModel();
    public static final FourthStateModel fourthMachine = new FourthStateModel();
    // 1 while probing, 2 once a machine matched, 3 once every machine failed
    public int state;
    /**
     * Number of machines still in play; entries at or beyond this index in codingStateMachines
     * have failed.
     */
    public int activeStates;
    public String charsetName;

    @Override
    public final void reset() {
        this.state = 1;
        int i = 0;
        while (true) {
            NibbleDecoder[] nibbleDecoderArr = this.codingStateMachines;
            if (i >= nibbleDecoderArr.length) {
                break;
            }
            nibbleDecoderArr[i].state = 0;
            i++;
        }
        this.activeStates = this.codingStateMachines.length;
        this.charsetName = null;
    }

    @Override
    public final int readInto(byte[] src, int byteCount) {
        // Only the first byteCount bytes of src are read, starting at index 0.
        int limit = byteCount + 0;
        int mState = this.state;
        for (int i = 0; i < limit; i++) {
            // mState is read once and never updated, so this test only matters on entry: a prober
            // already in state 2 or 3 reads nothing and returns that state.
            if (mState != 1) {
                break;
            }
            // Iterates from the end, so swapping a failed machine with the last active one never
            // skips an unvisited entry. With 4 active, if index 1 fails it swaps with index 3,
            // which was already fed this byte, and the loop moves on to index 0.
            for (int i2 = this.activeStates - 1; i2 >= 0; i2--) {
                int readNibble = this.codingStateMachines[i2].readNibble(src[i]);
                // readNibble returning 1 drops the machine, 2 ends probing with a match, and any
                // other value keeps it active.
                if (readNibble != 1) {
                    if (readNibble == 2) {
                        this.state = 2;
                        this.charsetName = this.codingStateMachines[i2].table.charsetName;
                        return 2;
                    }
                } else {
                    // drop the failed machine by swapping it past the active range
                    this.activeStates--;
                    int i4 = this.activeStates;
                    if (i4 <= 0) {
                        this.state = 3;
                        return 3;
                    }
                    if (i2 != i4) {
                        NibbleDecoder[] nibbleDecoderArr = this.codingStateMachines;
                        NibbleDecoder nibbleDecoder = nibbleDecoderArr[i4];
                        nibbleDecoderArr[i4] = nibbleDecoderArr[i2];
                        nibbleDecoderArr[i2] = nibbleDecoder;
                    }
                }
            }
        }
        return this.state;
    }

    @Override
    public final int getSize() {
        return this.state;
    }

    @Override
    public final String getName() {
        return this.charsetName;
    }

    @Override
    public final float readFloat() {
        // Fixed confidence value that does not depend on the bytes seen.
        return 0.99f;
    }

    public Utf8Prober3() {
        // This order only sets the starting positions; swaps on failure reorder the array during
        // reads.
        this.codingStateMachines = new NibbleDecoder[4];
        this.codingStateMachines[0] = new NibbleDecoder(firstMachine);
        this.codingStateMachines[1] = new NibbleDecoder(secondMachine);
        this.codingStateMachines[2] = new NibbleDecoder(thirdMachine);
        this.codingStateMachines[3] = new NibbleDecoder(fourthMachine);
        reset();
    }
}
