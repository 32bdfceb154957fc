package android;

public final class Gb2312Index extends CharContextAnalyzer {
	/** Returns the position of the second byte within row 0xA4, or -1 if the bytes are not in that row. */
	@Override
	public final int detect(byte[] data, int hi) {
		int b0 = data[hi] & 0xff;
		if (b0 == 0xA4) {
			int b1 = data[hi + 1] & 0xff;
			if (b1 >= 0xA1 && b1 <= 0xf3) {
				return b1 - 0xA1;
			}
		}

		return -1;
	}
}
