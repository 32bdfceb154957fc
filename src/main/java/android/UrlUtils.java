/*
 * Provides static URL helpers built from strings that are decoded once, when the class loads: a
 * compiled pattern, a fixed list of fourteen decoded strings, and one decoded prefix used by
 * rewritePrefix. rewritePrefix swaps that prefix for the host from ConfigManager plus a decoded
 * suffix. isValidUrl requires a non-empty URI path before it tests the pattern. The only shared
 * state is the immutable Pattern, which many threads can use at once because each call creates its
 * own Matcher.
 */
package android;

import android.net.Uri;
import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * This is compiled in the static initializer, so an invalid regex here would surface as an
     * ExceptionInInitializerError the first time UrlUtils is touched.
     */
    public static final Pattern urlPattern = Pattern.compile(SharkSecrets.decodeInts(new int[]{41132, 6647, 53870, 34299, 17468, 5190, 60071, 41486, 26865, 3978, 51673, 33561, 13792, 30487, 42450, 64233, 12367, 30815, 65228, 14899, 29509, 42155, 59250, 12582, 35663, 16520, 3959, 61132, 43890, 25657, 5361, 55039, 33229, 22707, 4523, 57201, 7580, 23408, 38244, 50717, 1592, 20506, 43252, 60965, 11836, 19869, 33749, 50523, 63359, 47551, 24604, 14752, 65096, 49098, 15360, 62350, 46784, 26521, 10681, 62277, 51607, 3993, 19456, 44066, 57934, 9854, 20693, 38917, 50115, 7544, 24548, 40210, 56109, 37619, 22397, 238, 51873, 37621, 27961, 11500, 60852, 35497, 16859, 2284, 45374, 64167, 15709, 31824, 48192, 49678, 31360, 45225, 59379, 8467, 27609, 19839, 3872, 52662, 37527, 26629, 8344, 55222, 37442, 23473, 7303, 57334, 40565, 9153, 38986, 55245, 1580, 17020, 35946, 60845, 11824, 27073, 46061, 51509, 1942, 46362, 29497, 15459, 65230, 48758, 30952, 129, 47471, 30428, 9598, 60163, 44357, 3731, 16673, 34951, 53533, 9839, 26497, 38054, 56146, 7868, 24472, 37136, 56240, 58105, 22466, 5190, 50401, 35423, 20219, 12219, 57459, 43822, 30074, 1915, 50274, 62395, 14915, 32756, 47328, 61835, 15029, 17881, 62513, 13810, 25580, 43351, 61535, 51700, 33515, 19001, 5248, 58480, 39647, 21332, 6559, 57178, 39248, 21314, 25894, 42184, 5389, 19022, 32935, 51448, 12161, 27378, 41792, 62594, 14175, 18091, 31533, 12435, 65420, 48757, 31481, 13421, 50479, 34528, 12795, 60282, 41321, 28533, 20035, 35888, 50345, 5693, 22210, 41372, 55511, 4591, 24158, 40246, 56325, 5521, 42521, 27012, 53416, 34843, 20054, 3971, 60496, 41929, 26001, 14183, 63765, 33641, 15092, 32351, 48258, 64515, 13044, 30390, 34807, 51543, 29607, 44356, 61302, 11443, 35592, 17034, 2024, 53497, 39238, 25337, 7425, 56548, 40443, 23422, 4512, 55447, 57543, 10803, 37604, 52250, 3279, 19949, 43779, 57695, 14223, 29003, 47692, 15839, 64623, 48670, 25152, 15306, 61539, 34695, 16937, 2951, 44459, 28663, 11947, 37802, 51400, 89, 22151, 37489, 56354, 7434, 24364, 39280, 50126, 6515, 22318, 26271, 9435, 60483, 20070, 3797, 51499, 45199, 26998, 10111, 62783, 46303, 32195, 32448, 48803, 63607, 8327, 30409, 46907, 50551, 2935, 19723, 61399, 8470, 26828, 21096, 1780, 50215, 37913, 23537, 7741, 57330, 37280, 23346, 570, 55188, 38043, 9121, 27277, 53633, 2158, 16791, 35335, 62806, 10063, 25905, 45980, 63907, 128, 47177, 29430, 14853, 58406, 46232, 30090, 776, 51648, 28511, 10561, 58088, 54662, 5358, 18275, 39554, 54030, 6399, 24431, 39227, 54094, 1217, 18200, 38654, 10984, 57407, 43151, 3597, 51813, 33634, 30165, 14190, 57787, 47924, 28766, 16336, 48737, 64579, 13319, 26099, 42549, 61905, 2071, 16746, 36510, 11655, 27742, 42373, 5841, 54836, 32957, 23512, 7898, 57175, 40442, 21252, 5574, 50947, 35168, 20596, 27232, 44665, 60640, 19711, 33647, 50935, 14307, 30864, 41925, 64168, 16182, 31922, 31935, 12822, 63779, 41170, 27058, 13072, 52693, 36656, 19899, 60086, 41615, 26654, 20581, 39446, 49872, 7664, 23558, 40221, 56239, 4512, 22741, 33161, 51775, 60880, 44061, 28578, 12800, 35815, 16513, 14116, 61875, 47970, 31815, 16354, 65270, 49684, 14383, 28738, 42738, 58626, 11255, 19763, 36830, 52875, 5102, 43172, 59222, 54888, 38260, 23689, 7501, 57053, 39317, 25345, 6481, 54993, 34101, 17627, 3228, 44581, 60997, 10365, 29448, 51487, 1932, 30010, 48052, 64993, 16087, 28736, 47271, 534, 63089, 47024, 25721, 11136, 61182, 36771, 16406, 3043, 53812, 26609, 9434, 37969, 55823, 468, 22648, 37228, 56208, 9480, 22486, 38049, 49705, 2637, 20649, 26638, 8466, 60079, 46365, 1248, 50522, 45773, 31084, 8321, 63810, 45700, 31407, 17657, 47035, 60075, 9022, 26968, 36774, 51509, 983, 21594, 37971, 9779, 39665, 20522, 6189, 57228, 40379, 21343, 9593, 59362, 38478, 19336, 96, 53210, 61007, 11662, 25817, 46534, 63047, 16683, 48083, 61912}, -1528809602));
    /**
     * Arrays.asList gives a fixed-size list backed by an array: set can replace elements, but add
     * or remove throws UnsupportedOperationException.
     */
    public static final List<String> prefixList = Arrays.asList(SharkSecrets.decodeInts(new int[]{41136, 6651}, -1528809602), SharkSecrets.decodeInts(new int[]{41149, 6636, 53871, 34272, 17505}, -1528809602), SharkSecrets.decodeInts(new int[]{41141, 6642}, -1528809602), SharkSecrets.decodeInts(new int[]{41141, 6634, 53859, 34274}, -1528809602), SharkSecrets.decodeInts(new int[]{41128, 6630, 53870, 34301}, -1528809602), SharkSecrets.decodeInts(new int[]{41128, 6630, 53865, 34275, 17533}, -1528809602), SharkSecrets.decodeInts(new int[]{41143, 6636, 53874, 34302}, -1528809602), SharkSecrets.decodeInts(new int[]{41129, 6628, 53870, 34301}, -1528809602), SharkSecrets.decodeInts(new int[]{41126, 6634, 53878, 34274, 17526, 5127, 60148, 41542}, -1528809602), SharkSecrets.decodeInts(new int[]{41133, 6638, 53885, 34276}, -1528809602), SharkSecrets.decodeInts(new int[]{61404, 35060}, -1528809602), SharkSecrets.decodeInts(new int[]{8790, 32287}, -1528809602), SharkSecrets.decodeInts(new int[]{8634, 37420}, -1528809602), SharkSecrets.decodeInts(new int[]{63875, 39929}, -1528809602));

    /**
     * If str starts with the decoded prefix, String.replace swaps every occurrence of that prefix,
     * not just the leading one, for getHost(true) followed by a decoded suffix. Otherwise the same
     * string object comes back unchanged. ConfigManager.getInstance() is called only on the
     * matching branch, because the ternary evaluates just one side. A null str throws
     * NullPointerException at startsWith.
     */
    public static String rewritePrefix(String str) {
        return str.startsWith(SharkSecrets.decodeInts(new int[]{41140, 6641, 53877, 34291, 17517, 5204, 60087, 41472}, -1528809602)) ? str.replace(SharkSecrets.decodeInts(new int[]{41140, 6641, 53877, 34291, 17517, 5204, 60087, 41472}, -1528809602), ConfigManager.getInstance().getHost(true) + SharkSecrets.decodeInts(new int[]{41140, 6641, 53877, 34291, 17517, 5201}, -1528809602)) : str;
    }

    /**
     * The two checks run in order. First, Uri.parse must yield a non-empty path, and
     * TextUtils.isEmpty also treats a null path as empty, so a string with a scheme and host but
     * nothing after the host is rejected before the regex runs. Then find() accepts a match
     * anywhere inside str rather than requiring the whole string to match, so extra leading or
     * trailing text alone does not make a string invalid.
     */
    public static boolean isValidUrl(String str) {
        if (TextUtils.isEmpty(Uri.parse(str).getPath())) {
            return false;
        }
        return urlPattern.matcher(str).find();
    }
}
