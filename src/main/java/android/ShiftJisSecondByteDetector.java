/*
 * Checks whether the byte at index is 130 and the next one lies in 159..241, returning the second
 * byte's offset from 159, or -1 when either test fails.
 */
package android;

public final class ShiftJisSecondByteDetector extends CharContextAnalyzer {
    @Override
    public final int detect(byte[] rawbytes, int index) {
        if ((rawbytes[index] & 0xFF) == 130) {
            // A byte must follow index whenever the lead byte matches; for example second byte 160
            // gives 1 and 241 gives 82.
            int secondByte = rawbytes[index + 1] & 0xFF;
            if (secondByte >= 159 && secondByte <= 241) {
                return secondByte - 159;
            }

        }

        return -1;
    }
}
