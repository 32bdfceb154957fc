/*
 * Holds a string and offers two static helpers. nextId appends a counter shared by the whole
 * process to a fixed prefix. reverseByteOrder maps a value to a new string according to a mode
 * keyword matched without regard to case. One mode is a fixed table of exact-match lookups, and
 * two rearrange the input's characters by position. Two more write a decimal number as hexadecimal
 * with its byte pairs reversed. A mode that matches nothing, or a miss in the table, returns null.
 */
package android;

import com.beldero.shark.SharkSecrets;

import java.util.Objects;

public final class UniqueId {
    /**
     * Starts at 0 and goes up by one on each nextId call; all callers share it.
     */
    public static int idCounter;
    public String buffer;

    public UniqueId(String str) {
        this.buffer = str;
    }

    public UniqueId(String str, UniqueId byteReader) {
        this.buffer = str;
        // The second argument is only checked for null and then discarded; passing null throws
        // NullPointerException.
        Objects.requireNonNull(byteReader);
    }

    public static String nextId() {
        StringBuilder sb = new StringBuilder();
        sb.append(SharkSecrets.decodeInts(new int[]{43781, 4675, 55769, 36431, 20420, 8103, 57673}, -466444808));
        // Uses the current value and then stores it plus one, so successive ids end in 0, 1, 2 and
        // so on.
        int i = idCounter;
        idCounter = i + 1;
        sb.append(i);
        return sb.toString();
    }

    public static String reverseByteOrder(String str, String str2) {
        // Table mode: the value is compared case-sensitively with equals against fixed keys, and
        // the first match returns its paired constant. The mode keyword itself is matched ignoring
        // case.
        if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{43791, 4679, 55762, 36427}, -466444808))) {
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43797, 4692, 55774, 36416, 20418, 8123, 57692, 43512, 25433, 1077, 49788}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55695, 36382, 20353, 8187, 57613, 43450}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43779, 4682, 55774, 36429, 20442}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55695, 36382, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43794, 4687, 55763, 36440, 20436, 8121}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43778, 4630, 55772, 36382, 20434, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43782, 4692, 55774, 36439}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43865, 4630, 55687, 36382, 20361, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43798, 4686, 55766, 36442, 20436}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43783, 4672, 55769, 36424, 20439, 8109, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43788, 4679, 55757, 36417, 20446, 8101}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43865, 4630, 55695, 36382, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43795, 4675, 55771}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43783, 4672, 55695, 36382, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43793, 4691, 55757, 36446, 20445, 8110}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43865, 4630, 55695, 36382, 20361, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43783, 4691, 55772, 36422, 20418, 8098, 57692}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43783, 4672, 55695, 36382, 20439, 8109, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43788, 4679, 55768, 36427, 20447, 8127, 57692}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43783, 4672, 55695, 36382, 20439, 8109, 57691, 43500, 25372}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43782, 4692, 55770, 36427, 20447}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55687, 36382, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43789, 4687, 55762, 36427}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55769, 36424, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43790, 4682, 55766, 36440, 20436}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43865, 4630, 55687, 36382, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43800, 4675, 55763, 36418, 20446, 8124}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43783, 4672, 55769, 36424, 20353, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43791, 4679, 55753, 36439}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55695, 36382, 20361, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43779, 4682, 55754, 36427}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55695, 36382, 20439, 8109, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43797, 4675, 55774, 36418}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55687, 36382, 20361, 8187, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43776, 4695, 55754, 36431}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55769, 36424, 20439, 8109, 57691, 43500}, -466444808);
            }
            if (str2.equals(SharkSecrets.decodeInts(new int[]{43778, 4703, 55774, 36416}, -466444808))) {
                return SharkSecrets.decodeInts(new int[]{43857, 4630, 55769, 36424, 20439, 8109, 57691, 43500, 25372}, -466444808);
            }
        } else if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{43847, 4718, 55805, 36460, 20470, 8076, 57711, 43480}, -466444808))) {
            // Takes everything from index 6 on, then the characters at 4 and 2, then a fixed
            // suffix; "abcdefgh" gives "gh"+"e"+"c" followed by the suffix. Input shorter than 6
            // characters throws StringIndexOutOfBoundsException.
            return str2.substring(6) + str2.substring(4, 5) + str2.substring(2, 3) + SharkSecrets.decodeInts(new int[]{43783, 4672}, -466444808);
        } else if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{43847, 4718, 55806, 36463, 20467, 8073, 57722, 43469, 25454, 1033}, -466444808))) {
            // Keeps index 8 onward, then the characters at 6, 4 and 2 in that order, so
            // "abcdefghij" gives "ijgec"; input shorter than 8 characters throws.
            return str2.substring(8) + str2.substring(6, 7) + str2.substring(4, 5) + str2.substring(2, 3);
        } else {
            if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{43781, 4675, 55772, 36423, 20444, 8106, 57681, 43465, 25427, 1087, 49773, 34984, 15918, 31966, 44569, 61808, 15241, 29594}, -466444808))) {
                // Parses the input as a decimal int and writes it in hex; a negative number comes
                // out as eight hex digits from its two's-complement form.
                String hexString = Integer.toHexString(Integer.parseInt(str2));
                while (hexString.length() < 6) {
                    // Left-pads with a fixed one-character string until the text is at least six
                    // characters long.
                    hexString = SharkSecrets.decodeInts(new int[]{43857}, -466444808) + hexString;
                }
                StringBuilder sb = new StringBuilder();
                // Writes the tail from index 4, then the middle pair, then the first pair,
                // reversing three byte pairs. 1193046 is hex 123456 and gives "563412" plus the
                // suffix. A value longer than six hex digits keeps its extra digits in the first
                // piece written.
                sb.append(hexString.substring(4));
                sb.append(hexString.substring(2, 4));
                sb.append(hexString.substring(0, 2));
                sb.append(SharkSecrets.decodeInts(new int[]{43783, 4672}, -466444808));
                return sb.toString();
            }
            if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{43781, 4675, 55772, 36423, 20444, 8106, 57681, 43465, 25427, 1087, 49773, 34984, 15917, 31965, 44572, 61813, 15260, 29583, 62743, 12729}, -466444808))) {
                // Same approach for a long, padded to eight hex digits, with four pairs reversed
                // and no suffix; 305419896 is hex 12345678 and gives "78563412".
                String hexString = Long.toHexString(Long.parseLong(str2));
                while (hexString.length() < 8) {
                    hexString = SharkSecrets.decodeInts(new int[]{43857}, -466444808) + hexString;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(hexString.substring(6));
                sb.append(hexString.substring(4, 6));
                sb.append(hexString.substring(2, 4));
                sb.append(hexString.substring(0, 2));
                return sb.toString();
            }
        }
        // Reached when the mode matches no branch, or when the table mode finds no matching key.
        return null;
    }
}
