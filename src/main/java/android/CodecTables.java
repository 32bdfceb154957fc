/*
 * Supplies fixed lookup tables to TrackMapping: a 32-row state table and a 26-row length table,
 * each row packing eight small values through PackedNibbles.pack, plus a 16-entry index map. The
 * constructor wraps both packed tables in PackedNibbles and hands them to the superclass with the
 * count 16, the index map and Constants.CHARSET_UTF_8. The tables are static, so every instance is
 * built from the same arrays. The class adds no methods of its own; all behaviour comes from
 * TrackMapping.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class CodecTables extends TrackMapping {

    /**
     * Rows are addressed by position, as the trailing comments number them, so inserting or
     * removing a row shifts every later row. Rows 0 to 15 are all 1s except row 1, whose last two
     * columns are 0, and row 3, whose column 3 is 0. Rows 16 to 31 carry the values 2 through 15;
     * for example, row 16 packs 2,2,2,2,3,3,3,3. Every value lies in 0..15, so each fits in four
     * bits, and 32 rows of eight give 256 slots.
     */
    public static int[] stateTable = new int[]{
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 0
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 0, 0), // 1
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 2
            PackedNibbles.pack(1, 1, 1, 0, 1, 1, 1, 1), // 3
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 4
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 5
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 6
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 7
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 8
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 9
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 10
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 11
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 12
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 13
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 14
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 15
            PackedNibbles.pack(2, 2, 2, 2, 3, 3, 3, 3), // 16
            PackedNibbles.pack(4, 4, 4, 4, 4, 4, 4, 4), // 17
            PackedNibbles.pack(4, 4, 4, 4, 4, 4, 4, 4), // 18
            PackedNibbles.pack(4, 4, 4, 4, 4, 4, 4, 4), // 19
            PackedNibbles.pack(5, 5, 5, 5, 5, 5, 5, 5), // 20
            PackedNibbles.pack(5, 5, 5, 5, 5, 5, 5, 5), // 21
            PackedNibbles.pack(5, 5, 5, 5, 5, 5, 5, 5), // 22
            PackedNibbles.pack(5, 5, 5, 5, 5, 5, 5, 5),  // 23
            PackedNibbles.pack(0, 0, 6, 6, 6, 6, 6, 6), // 24
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6), // 25
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6), // 26
            PackedNibbles.pack(6, 6, 6, 6, 6, 6, 6, 6), // 27
            PackedNibbles.pack(7, 8, 8, 8, 8, 8, 8, 8), // 28
            PackedNibbles.pack(8, 8, 8, 8, 8, 9, 8, 8), // 29
            PackedNibbles.pack(10, 11, 11, 11, 11, 11, 11, 11), // 30
            PackedNibbles.pack(12, 13, 13, 13, 14, 15, 0, 0) // 31
    };

    /**
     * Rows 2 and 3 are all 1s and rows 4 and 5 all 2s. From row 6 on, odd rows are all 1s, while
     * even rows set a run of middle columns to 5, 7, 9, 12 or 0; for example, row 10 packs
     * 1,1,7,7,7,7,1,1 and row 16 has only column 5 set to 9. Rows 0 and 1 hold the widest mix,
     * from 0 to 12, and all values stay within 0..15.
     */
    public static int[] lengthTable = new int[]{
            PackedNibbles.pack(1, 0, 1, 1, 1, 1, 12, 10), // 0
            PackedNibbles.pack(9, 11, 8, 7, 6, 5, 4, 3), // 1
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 2
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 3
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), // 4
            PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), // 5
            PackedNibbles.pack(1, 1, 5, 5, 5, 5, 1, 1), // 6
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 7
            PackedNibbles.pack(1, 1, 1, 5, 5, 5, 1, 1), // 8
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 9
            PackedNibbles.pack(1, 1, 7, 7, 7, 7, 1, 1), // 10
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 11
            PackedNibbles.pack(1, 1, 1, 1, 7, 7, 1, 1), // 12
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 13
            PackedNibbles.pack(1, 1, 9, 9, 9, 9, 1, 1), // 14
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 15
            PackedNibbles.pack(1, 1, 1, 1, 1, 9, 1, 1), // 16
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 17
            PackedNibbles.pack(1, 1, 12, 12, 12, 12, 1, 1), // 18
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 19
            PackedNibbles.pack(1, 1, 1, 1, 1, 12, 1, 1), // 20
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 21
            PackedNibbles.pack(1, 1, 12, 12, 12, 1, 1, 1), // 22
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1), // 23
            PackedNibbles.pack(1, 1, 0, 0, 0, 0, 1, 1), // 24
            PackedNibbles.pack(1, 1, 1, 1, 1, 1, 1, 1) // 25
    };

    /**
     * Sixteen entries with values 0 to 6. They never decrease, except that index 1 holds a 1
     * between zeros.
     */
    public static int[] indexMap = new int[]{
            0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6
    };

    public CodecTables() {
        super(
                new PackedNibbles(stateTable),
                16,
                new PackedNibbles(lengthTable),
                indexMap, Constants.CHARSET_UTF_8
        );
    }
}
