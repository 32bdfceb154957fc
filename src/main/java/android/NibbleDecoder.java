/*
 * Steps through a state machine driven by two packed 4-bit tables. Each byte maps to a class
 * through the source table, and the current state combined with that class picks the next state
 * from the target table. Whenever the decoder is in state 0, firstValue takes the indices entry
 * for that byte's class.
 */
package android;

public final class NibbleDecoder {
    public int firstValue;
    public TrackMapping table;
    public int state;

    public NibbleDecoder(TrackMapping table) {
        this.table = table;
        this.state = 0;
    }

    public final int readNibble(byte b) {
        int value = b & 255;
        // each int packs eight 4-bit entries
        int minor_num = this.table.source.values[value >> 3] >> ((value & 7) << 2) & 15;
        if (this.state == 0) {
            this.firstValue = this.table.indices[minor_num];
        }
        TrackMapping trackMapping = this.table;
        // Rows are kind entries wide: state 2 with class 5 and kind 8 reads entry 21.
        int index = (this.state * trackMapping.kind) + minor_num;
        this.state = trackMapping.target.values[index >> 3] >> ((index & 7) << 2) & 15;
        return this.state;
    }
}
