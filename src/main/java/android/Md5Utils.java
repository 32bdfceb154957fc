/*
 * Produces lowercase hex digests, using an algorithm whose name SharkSecrets decodes at runtime.
 * fileMd5 builds its own MessageDigest on every call and reads the file in 4096-byte chunks.
 * stringMd5 and digestHex both use the single static digest created in the static block, so they
 * share its state. The hex output for all three comes from splitting each byte into two digits.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * The field stays null if the algorithm is unavailable; stringMd5 then returns null, and
     * digestHex returns null from its catch.
     */
    public static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance(SharkSecrets.decodeInts(new int[]{47797, 1019, 51219}, -1703095375));
        } catch (NoSuchAlgorithmException e) {
            SharkSecrets.decodeInts(new int[]{14671, 20585, 51307, 40947, 24093, 16819, 37067, 56395, 64292, 19699, 24244}, -1703095375);
            e.getMessage();
        }
    }

    /**
     * On any NoSuchAlgorithmException or IOException, the method returns whatever was appended so
     * far, which for a missing file is "".
     */
    public static String fileMd5(File file) {
        StringBuffer sb = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance(SharkSecrets.decodeInts(new int[]{47797, 1019, 51219}, -1703095375));
            byte[] bytes = new byte[4096];
            try (FileInputStream fis = new FileInputStream(file)) {
                while (true) {
                    int read = fis.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    md.update(bytes, 0, read);
                }
            }
            byte[] digest2 = md.digest();
            for (int i = 0; i < digest2.length; i++) {
                int b = digest2[i];
                // Masking lifts negative bytes to 0 to 255, so -1 becomes 255 and prints as "ff".
                if (b < 0) {
                    b = b & 255;
                }
                // Values below 16 produce only one hex digit from toHexString, so the decoded
                // one-character string is appended first.
                if (b < 16) {
                    sb.append(SharkSecrets.decodeInts(new int[]{47816}, -1703095375));
                }
                sb.append(Integer.toHexString(b));
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String stringMd5(String str) {
        if (digest == null) {
            SharkSecrets.decodeInts(new int[]{47797, 1019, 51219}, -1703095375);
            SharkSecrets.decodeInts(new int[]{47797, 1019, 51219, 53334, 15943, 27146, 31013, 59918, 11118, 18132, 35488, 5232}, -1703095375);
            return null;
        } else if (TextUtils.isEmpty(str)) {
            SharkSecrets.decodeInts(new int[]{47797, 1019, 51219}, -1703095375);
            SharkSecrets.decodeInts(new int[]{59706, 26319, 51285, 40899, 24154, 3585, 61643, 47206, 29399, 5537, 54260, 55128, 44808, 9023, 50621}, -1703095375);
            return null;
        } else {
            // Each char keeps only its low 8 bits. For example, 'é' (U+00E9) becomes 0xE9, while
            // characters above U+00FF lose their high byte.
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bArr[i] = (byte) charArray[i];
            }
            byte[] digest2 = digest.digest(bArr);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest2) {
                int i2 = b & 255;
                if (i2 < 16) {
                    hex.append(SharkSecrets.decodeInts(new int[]{47816}, -1703095375));
                }
                hex.append(Integer.toHexString(i2));
            }
            return hex.toString();
        }
    }

    /**
     * str.getBytes() uses the platform default charset and sits outside the try, so a null str
     * throws instead of returning null.
     */
    public static String digestHex(String str) {
        byte[] bytes = str.getBytes();
        try {
            digest.update(bytes);
            byte[] digest2 = digest.digest();
            char[] cArr = new char[digest2.length * 2];
            int i = 0;
            for (byte b : digest2) {
                int i2 = i + 1;
                // The high and low nibbles of each byte index HEX_DIGITS, so the byte 0x3c yields
                // '3' then 'c' and the output is twice the digest length.
                cArr[i] = HEX_DIGITS[(b >>> 4) & 15];
                i = i2 + 1;
                cArr[i2] = HEX_DIGITS[b & 15];
            }
            return new String(cArr);
        } catch (Exception e) {
            return null;
        }
    }
}
