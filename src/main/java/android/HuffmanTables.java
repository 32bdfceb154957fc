/*
 * Supplies fixed tables to the TrackMapping constructor, so every instance is a TrackMapping built
 * from the same data. Two of the tables are wrapped in PackedNibbles and passed together with the
 * literal 7, a small int array and Constants.CHARSET_EUC_TW.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class HuffmanTables extends TrackMapping {
    /**
     * Thirty-two pack calls of eight values each give 256 values in all, every one between 0 and
     * 6. These arrays are public, static and not final, so a change made anywhere affects every
     * instance built afterward.
     */
    public static int[] lengthCodes = {
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 0, 0),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 0, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedNibbles.pack(0, 0, 0, 0, 0, 0, 6, 0),
            PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedNibbles.pack(0, 3, 4, 4, 4, 4, 4, 4),
            PackedNibbles.pack(5, 5, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 3, 1, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 0)
    };
    /**
     * Six pack calls of eight values each give 48 values in all, every one between 0 and 5.
     */
    public static int[] distanceCodes = {
            PackedNibbles.pack(1, 1, 0, 3, 3, 3, 4, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 1, 0, 1),
            PackedNibbles.pack(0, 0, 0, 1, 1, 1, 1, 1),
            PackedNibbles.pack(5, 1, 1, 1, 0, 1, 0, 0),
            PackedNibbles.pack(0, 1, 0, 0, 0, 0, 0, 0)
    };
    /**
     * Seven entries, passed as the plain int array argument of the superclass constructor.
     */
    public static int[] offsetBits = {0, 0, 1, 2, 2, 2, 3};

    public HuffmanTables() {
        super(new PackedNibbles(lengthCodes), 7, new PackedNibbles(distanceCodes), offsetBits, Constants.CHARSET_EUC_TW);
    }
}
