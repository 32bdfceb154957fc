/*
 * A TrackMapping preset built from fixed packed-nibble tables. Each constructor call wraps the
 * static arrays in new PackedNibbles objects and passes them, with the count 9, the zero table and
 * Constants.CHARSET_ISO_2022_CN, to the superclass.
 */
package android;

import org.mozilla.universalchardet.Constants;

public final class CodecConfig extends TrackMapping {
	/**
	 * Filled by the static block below, which runs before the later field initializers because
	 * class initialization follows text order.
	 */
	public static int[] probabilityTableA;
	static {
		// Thirty-two entries of eight packed values each: the first sixteen are mostly zero and
		// the last sixteen all pack eight 2s.
		probabilityTableA = new int[]{PackedNibbles.pack(2, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 1, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 3, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 4, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 2, 2, 2, 2, 2)};
	}

	public static int[] probabilityTableB = new int[]{PackedNibbles.pack(0, 3, 1, 0, 0, 0, 0, 0), PackedNibbles.pack(0, 1, 1, 1, 1, 1, 1, 1), PackedNibbles.pack(1, 1, 2, 2, 2, 2, 2, 2), PackedNibbles.pack(2, 2, 2, 1, 1, 1, 4, 1), PackedNibbles.pack(1, 1, 1, 2, 1, 1, 1, 1), PackedNibbles.pack(5, 6, 1, 1, 1, 1, 1, 1), PackedNibbles.pack(1, 1, 1, 2, 1, 1, 1, 1), PackedNibbles.pack(1, 1, 1, 1, 1, 2, 1, 0)};
	/**
	 * Nine zeros, the same count as the 9 passed beside the tables.
	 */
	public static int[] zeroTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

	public CodecConfig() {
		// The arrays are public and not final, so each instance is built from whatever they hold
		// when it is constructed.
		super(new PackedNibbles(probabilityTableA), 9, new PackedNibbles(probabilityTableB), zeroTable, Constants.CHARSET_ISO_2022_CN);
	}

}
