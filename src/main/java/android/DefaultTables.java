/*
 * Builds a TrackMapping from fixed tables. Each row of the int arrays holds eight small values
 * packed by PackedNibbles.pack. The packed length and distance tables are wrapped in PackedNibbles
 * and passed to the superclass constructor with the count 7, the extraBits array and
 * Constants.CHARSET_GB18030. All the tables are public, static and non-final, so every instance
 * starts from the same shared arrays.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class DefaultTables extends TrackMapping {
    /**
     * There are 32 packed rows of eight values each, so the table holds 256 entries, read in row
     * order.
     */
    public static int[] lengthCodes = {
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 0, 0),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 0, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedNibbles.pack(3, 3, 1, 1, 1, 1, 1, 1),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 4),
            PackedNibbles.pack(5, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6),
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 0),
    };

    /**
     * There are six packed rows of eight values each, so the table holds 48 entries.
     */
    public static int[] distanceCodes = {
            PackedNibbles.pack(1, 0, 0, 0, 0, 0, 3, 1),
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 2, 2),
            PackedNibbles.pack(2, 2, 2, 2, 2, 1, 1, 0),
            PackedNibbles.pack(4, 1, 0, 0, 1, 1, 1, 1),
            PackedNibbles.pack(1, 1, 5, 1, 1, 1, 2, 1),
            PackedNibbles.pack(1, 1, 0, 0, 0, 0, 0, 0),
    };

    /**
     * The array has seven entries, the same as the count 7 that the constructor passes alongside
     * it.
     */
    public static int[] extraBits = {0, 1, 1, 1, 1, 1, 2};

    /**
     * Each instance wraps the current contents of the static arrays, so a change to those arrays
     * affects every instance created after it.
     */
    public DefaultTables() {
        super(new PackedNibbles(lengthCodes), 7,
                new PackedNibbles(distanceCodes), extraBits,
                Constants.CHARSET_GB18030);
    }
}
