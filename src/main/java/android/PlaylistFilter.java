/*
 * Removes unwanted segments from a media playlist's text, given the playlist URL, and returns the
 * remaining text. cleanPlaylist first unifies separators and resolves each line against the URL.
 * It then runs several removal passes in a fixed order: rules looked up in PathRegistry by URL
 * substring, a line-by-line scan that drops tagged runs and matching lines, and three block passes
 * that compare blocks with the majority or with the longest block. splitBlocks builds the Block
 * tallies those passes read, and compactBlocks tidies the text after the first two block passes.
 * durationSets is filled in the static initializer before any method runs, and every pass adds to
 * the shared static removedCount.
 */
package android;

import com.google.android.exoplayer2.util.UriUtil;
import com.beldero.shark.SharkSecrets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaylistFilter {

    /**
     * Running total of dropped entries; every pass in cleanPlaylist adds to it, and nothing in
     * this class resets it, so it accumulates across calls.
     */
    public static int removedCount = 0;

    /**
     * Used only by the duration-rule stage of cleanPlaylist to find candidate runs; numberPattern
     * then scans each match, so it must match text that contains those numbers.
     */
    public static final Pattern durationPattern = Pattern.compile(
            SharkSecrets.decodeInts(new int[]{
                8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226,
                61772, 9926, 25922, 45887, 2332, 49803, 36165, 27814, 10571, 58886,
                38609, 21637, 921, 56032, 37886, 23879, 40917, 55633, 5947, 17488,
                33914, 53849, 10941, 27760, 44153, 53195, 411, 18207, 29996, 15339,
                57950, 48077, 31852, 15870
            }, -410963325));
    /**
     * Each find counts as one removed entry, and in the duration rules group 1 is passed to new
     * BigDecimal outside any try, so group 1 must always be numeric text.
     */
    public static final Pattern numberPattern = Pattern.compile(
            SharkSecrets.decodeInts(new int[]{
                8842, 39851, 20527, 1970, 50736, 38477, 26803, 8312, 60124, 36296,
                19356, 352, 47096, 62842, 10187, 30932, 45626, 64092, 31983
            }, -410963325));

    /**
     * resolveUriAttribute reads group(1) of the first find, so this pattern must define at least
     * one capturing group.
     */
    public static final Pattern uriAttributePattern = Pattern.compile(
            SharkSecrets.decodeInts(new int[]{
                8956, 39868, 20542, 2011, 50779, 38443, 26843, 8297, 60107, 36282,
                19426
            }, -410963325));

    /**
     * Applied with find(), so a match anywhere in a trimmed line or a block's basePath counts; no
     * anchoring is implied.
     */
    public static final Pattern adMarkerPattern = Pattern.compile(
            SharkSecrets.decodeInts(new int[]{
                8833, 39889, 20510, 1999, 50769, 38493, 26761, 8217, 60123, 36268,
                19430, 313, 47099, 62842, 10171, 30882, 45626, 64040, 31980, 47175,
                61796, 9893, 25933, 45826, 2347, 49824, 36115, 27896, 10503, 58959,
                38537, 21716, 936, 55952, 37827, 23833, 40936, 55636, 5906, 17532,
                33863, 53870, 10971, 27649, 44036, 53181, 425, 18217, 29962, 15314,
                57962, 48084, 31802, 15796, 48739, 29182, 13484, 58812, 43973, 28966,
                19442, 36342, 52785, 11871, 24622, 41998, 53931, 6758, 16806, 40776,
                56735, 7993, 22896, 4301, 54594, 33476, 18649, 4244, 61266, 44698,
                28613, 2176, 50146, 35539, 13083, 30918, 49001, 65083, 15922, 16422,
                63663, 12945, 26005, 41760, 59893, 53066, 36162, 20456, 4280, 59948,
                41700, 21912, 4149, 55703, 40674, 24027, 7194, 41463, 6711, 21930,
                33873, 49172, 3595, 28622, 44101, 60342, 12691, 19271, 34284, 14194,
                61771, 48648, 31915, 15387, 64132, 33504, 15111, 62649, 42754, 26984,
                12066, 36067, 50001, 2722, 21368, 42000, 58869, 5854, 22910, 40158,
                56800, 4981, 22986, 24705, 54691, 38455, 18068, 2169, 52383, 44499,
                25114, 10578, 63253, 34071, 17935, 29106, 47136, 64974, 15071, 29615,
                47351, 51123, 30303, 47083, 57815, 11041, 29293
            }, -410963325));

    /**
     * containsAdKeyword compares these against lowercased text with contains, so an entry
     * containing an uppercase letter could never match.
     */
    public static final String[] adKeywords = {
        SharkSecrets.decodeInts(new int[]{
            8904, 39818, 20484, 1923, 50699, 38517, 26780, 8225, 60049
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8904, 39818, 20484, 1923, 50699, 38517, 26768, 8240
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8904, 39818, 20484, 1951, 50698, 38519, 26768, 8239
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8909, 39809, 20482, 1924, 50709, 38502, 26774, 8238, 60061, 36336,
            19371
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8910, 39809, 20504, 1921, 50709, 38502, 26758, 8251, 60058, 36343,
            19369, 359, 47045, 62752, 10239, 30864, 45693
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8904, 39818, 20481, 1923, 50699, 38519, 26780, 8241, 60061, 36349,
            19367
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8859, 39811, 20499, 1928, 50775, 38509, 26768, 8246
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8900, 39809, 20502, 1938, 50712, 38503, 26758
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8922, 39821, 20504, 1940, 50716, 38496, 26772, 8240, 60048, 36321,
            19365, 375, 47041, 62773, 10212, 30876, 45691
        }, -410963325),
        SharkSecrets.decodeInts(new int[]{
            8920, 39835, 20502, 1928, 50701, 38512, 26768, 8240, 60034, 36342
        }, -410963325)
    };
    /**
     * Raw map from boxed Integer frequency (30, 25, 24) to Set<BigDecimal> of normalized
     * fractional parts; isInDurationSet casts on read, so only such sets may be stored here.
     */
    public static final HashMap durationSets = new HashMap();
    public static int fallbackCount;

    static {
        // The 30 and 24 sets also get fractions for frequency/1.001; the 25 set gets only exact
        // multiples. For 30, k=1 gives 1/30 = 0.0333333333, stored as 0.033, 0.0333, 0.03333 and
        // 0.033333.
        durationSets.put(30, buildDecimalSet(30, true));
        durationSets.put(25, buildDecimalSet(25, false));
        durationSets.put(24, buildDecimalSet(24, true));
        fallbackCount = 15;
    }

    // 按分段标签把行分组，并统计每组的内容行数、广告迹象、时长、主机和目录
    public static List<Block> splitBlocks(String[] lines) {
        // A new block starts only at a line with the block-start prefix, and only once the current
        // block already has a content line; tag lines before the first content line therefore stay
        // with the following segment.
        ArrayList<Block> blocks = new ArrayList<>();
        Block current = new Block();
        for (String line : lines) {
            if (line.trim().startsWith(SharkSecrets.decodeInts(new int[]{
                        8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                        19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226
                    }, -410963325))
                    && current.contentLines > 0) {
                blocks.add(current);
                current = new Block();
            }
            // The line is added after the boundary check, so the line that opened a block becomes
            // that block's first line, and every input line lands in exactly one block.
            current.lines.add(line);
            String trimmed = line.trim();
            // A tagged value adds to the block's duration: for a value text of 6.006 followed by a
            // comma, findValueEnd stops before the comma and 6.006 is added. A parse failure is
            // swallowed and leaves the duration unchanged.
            int valueStart = tagValueIndex(trimmed);
            if (valueStart >= 0) {
                int valueEnd = findValueEnd(trimmed, valueStart);
                try {
                    current.duration += Double.parseDouble(trimmed.substring(valueStart, valueEnd));
                } catch (Exception ignored) {
                }
            }
            // A content line is any non-blank line not starting with the decoded one-character
            // prefix; only such lines raise contentLines and feed the host and directory capture.
            if (trimmed.length() != 0 && !trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                        16320
                    }, 1441172480))) {
                current.contentLines++;
                // adCount counts content lines that match the ad pattern or contain an ad keyword;
                // flagged tag lines are added further down.
                if (matchesAdMarker(trimmed) || containsAdKeyword(trimmed)) {
                    current.adCount++;
                }
                String base = "";
                // hostPath is taken from the first content line only while it is still empty. A
                // line without either scheme prefix stores an empty host, so the next content line
                // gets another try.
                if (current.hostPath.length() == 0) {
                    String host;
                    if (!trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                                8897, 39834, 20483, 1942, 50755, 38444, 26842
                            }, -410963325))
                            && !trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                                8897, 39834, 20483, 1942, 50698, 38457, 26842, 8301
                            }, -410963325))) {
                        host = "";
                    } else {
                        // The host starts three characters after the decoded separator and runs to
                        // the next slash, or to the line's end when no slash follows. If the
                        // separator is missing, indexOf gives -1 and hostStart becomes 2.
                        int hostStart = trimmed.indexOf(SharkSecrets.decodeInts(new int[]{
                            8851, 39873, 20568
                        }, -410963325)) + 3;
                        int slash = trimmed.indexOf('/', hostStart);
                        host = slash > hostStart ? trimmed.substring(hostStart, slash) : trimmed.substring(hostStart);
                    }
                    current.hostPath = host;
                }
                // basePath uses the same retry rule. The query part after '?' is cut, then
                // everything up to and including the last '/' is kept: for a/b/c.ts?x=1 this gives
                // a/b/. A line with no slash past index 0 stores an empty string.
                if (current.basePath.length() == 0) {
                    int query = trimmed.indexOf('?');
                    if (query >= 0) {
                        trimmed = trimmed.substring(0, query);
                    }
                    int lastSlash = trimmed.lastIndexOf('/');
                    if (lastSlash > 0) {
                        base = trimmed.substring(0, lastSlash + 1);
                    }
                    current.basePath = base;
                }
            } else if (isMetadataTag(trimmed) || isSkippableTag(trimmed)) {
                // Tag lines count as ad signs only when isMetadataTag or isSkippableTag accepts
                // them; they never change contentLines.
                current.adCount++;
            }
        }
        // Keeps the trailing block whenever it holds any line, even a block of only tags. An empty
        // input array yields an empty list.
        if (current.contentLines > 0 || !current.lines.isEmpty()) {
            blocks.add(current);
        }
        return blocks;
    }

    /**
     * Writes each buffered line followed by the caller's separator, then empties the list, so each
     * buffered line is written only once.
     */
    public static void appendLines(StringBuilder output, List<String> bufferedLines, String separator) {
        for (String line : bufferedLines) {
            output.append(line);
            output.append(separator);
        }
        bufferedLines.clear();
    }

    // 在内容行出现后，把连续的标签行只保留第一行
    public static String compactBlocks(String text) {
        StringBuilder out = new StringBuilder();
        // Matches of the decoded pattern are rewritten to the decoded separator before splitting
        // on that separator. The -1 limit keeps trailing empty elements, which are written like
        // other blank lines once output has started.
        String[] lines = text.replaceAll(
                SharkSecrets.decodeInts(new int[]{
                    8868, 39908
                }, -410963325),
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325)).split(
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325), -1);
        // pendingNonTag means one held tag line is waiting in pendingLine until the next non-held
        // line decides whether it is written.
        boolean pendingNonTag = false;
        String pendingLine = "";
        boolean hasSeenContent = false;
        for (String line : lines) {
            final String trimmed = line.trim();
            // Lines held here start with the block-start prefix but not the longer decoded prefix;
            // lines with the longer prefix fall through and are written like any other line.
            boolean isMetadataTag =
                    trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                        8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                        19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226
                    }, -410963325))
                    && !trimmed.startsWith(
                            SharkSecrets.decodeInts(new int[]{
                                8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                                19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226,
                                61754, 9929, 25972, 45874, 2330, 49811, 36129, 27866, 10534
                            }, -410963325));
            if (isMetadataTag) {
                // Only the first held line of a run is remembered, and only after content has been
                // written. Earlier held lines, and later ones in the same run, are dropped.
                if (hasSeenContent && !pendingNonTag) {
                    pendingNonTag = true;
                    pendingLine = line;
                }
            } else {
                if (pendingNonTag) {
                    // Blank lines between a held tag and the next line are dropped, not written.
                    if (trimmed.length() == 0) {
                        continue;
                    }
                    // The held tag is written only when the next non-blank line lacks the decoded
                    // segment prefix; otherwise it is discarded. A held tag still pending when the
                    // text ends is also discarded.
                    if (!trimmed.startsWith(
                            SharkSecrets.decodeInts(new int[]{
                                8842, 39851, 20527, 1970, 50772, 38491, 26840, 8199, 60090, 36311,
                                19340, 333, 47095, 62720
                            }, -410963325))) {
                        out.append(pendingLine);
                        out.append(
                                SharkSecrets.decodeInts(new int[]{
                                    8867
                                }, -410963325));
                    }
                    pendingNonTag = false;
                }
                // Blank lines before any output are skipped, so the result never starts with blank
                // lines.
                if (trimmed.length() != 0 || out.length() != 0) {
                    out.append(line);
                    out.append(
                            SharkSecrets.decodeInts(new int[]{
                                8867
                            }, -410963325));
                    // hasSeenContent only turns on after a non-tag line has been written, which is
                    // what allows later tag lines to be held.
                    if (isContentLine(trimmed)) {
                        hasSeenContent = true;
                    }
                }
            }
        }
        return out.toString();
    }

    // 返回标签冒号后取值的起始位置；不是该标签或没有取值时返回 -1
    public static int tagValueIndex(final String line) {
        // A null line yields -1, so parseDuration and decimalPlaces give their not-found results
        // instead of throwing.
        if (line == null) {
            return -1;
        }
        int len = line.length(), i = 0;
        // Leading characters up to and including space (control characters too) are skipped, so
        // untrimmed lines work.
        while (i < len && line.charAt(i) <= ' ') {
            i++;
        }
        String tag =
                SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50736, 38477, 26803
                }, -410963325);
        // Matches the decoded tag at offset i; the colon must follow it directly, with no space in
        // between.
        if (!line.startsWith(tag, i)) {
            return -1;
        }
        i += tag.length();
        if (i >= len || line.charAt(i) != ':') {
            return -1;
        }
        i++;
        // Whitespace after the colon is skipped. A line where only whitespace follows the colon
        // returns -1, the same as a missing value, so callers never receive an index at the end of
        // the line.
        while (i < len && line.charAt(i) <= ' ') {
            i++;
        }
        return i < len ? i : -1;
    }

    /**
     * Expects already trimmed text. Lines accepted here get only their attribute URI resolved in
     * cleanPlaylist, instead of the whole line.
     */
    public static boolean isUriLine(final String trimmed) {
        return trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8201, 60081, 36298
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8207, 60085, 36291
                }, -410963325));
    }

    /**
     * A null input gives "". Blank input, or input already starting with either scheme prefix, is
     * returned trimmed. Anything else is resolved against baseUrl by UriUtil.
     */
    public static String resolveUri(final String baseUrl, final String relativeUrl) {
        if (relativeUrl == null) {
            return "";
        }
        String u = relativeUrl.trim();
        if (u.length() == 0
                || u.startsWith(SharkSecrets.decodeInts(new int[]{
                    8897, 39834, 20483, 1942, 50755, 38444, 26842
                }, -410963325))
                || u.startsWith(SharkSecrets.decodeInts(new int[]{
                    8897, 39834, 20483, 1942, 50698, 38457, 26842, 8301
                }, -410963325))) {
            return u;
        }
        return UriUtil.resolve(baseUrl, u);
    }

    /**
     * True when the trimmed line starts with any of seven decoded prefixes. containsMarker,
     * splitBlocks and the line scan use this to treat a line as a taint or ad sign.
     */
    public static boolean isMetadataTag(final String trimmed) {
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38476, 26804, 8214, 60087, 36319,
            19347, 297, 47095, 62743, 10178, 30906, 45600, 64053
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8209, 60087, 36295,
            19333, 311, 46993
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8209, 60068, 36319,
            19337, 327, 47073, 62724, 10201, 30902, 45661, 64084, 31904, 47216,
            61780, 9934, 25972, 45904, 2426
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8193, 60065, 36310
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8195, 60071, 36288,
            19333, 336
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8212, 60089, 36306,
            19344, 297, 47077, 62736, 10171, 30909, 45633, 64069, 31948, 47208
        }, -410963325))) {
            return true;
        }
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8195, 60080
        }, -410963325))) {
            return true;
        }
        // 结果不参与判断
        trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
            19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226,
            61754, 9929, 25972, 45874, 2330, 49811, 36129, 27866, 10534
        }, -410963325));
        // The statement above has no effect, so lines with that longer prefix still return false
        // here.
        return false;
    }

    /**
     * In the line scan, lines with this prefix open a run that ends at the closing prefix checked
     * in cleanPlaylist. Every content line inside that run is dropped.
     */
    public static boolean isSegmentMarker(final String trimmed) {
        return trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8193, 60065, 36310,
            19437, 331, 47089, 62720
        }, -410963325));
    }

    /**
     * An empty list returns false. One buffered marker or metadata tag is enough for the next
     * content line to be dropped with the whole buffer.
     */
    public static boolean containsMarker(final List<String> lines) {
        for (String line : lines) {
            String trimmed = line.trim();
            if (isSegmentMarker(trimmed) || isMetadataTag(trimmed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the fractional parts of k/f for k = 1..f, plus k/(f/1.001) for k up to 10f when
     * includeAlternate is set. For an integer f, k and k+f have the same fractional part, so f
     * steps already cover every case; the 1.001 variant does not repeat that way, hence the longer
     * range.
     */
    public static Set<BigDecimal> buildDecimalSet(int segmentFrequency, boolean includeAlternate) {
        Set<BigDecimal> result = new HashSet<>();
        double frequency = segmentFrequency;
        addFractions(result, frequency, segmentFrequency);
        if (includeAlternate) {
            // For 30 and k=1 the denominator is about 29.97 and the quotient 0.0333666667. This
            // stores 0.033 (already present), 0.0334, 0.03337 and 0.033367.
            addFractions(result, frequency / 1.001, segmentFrequency * 10);
        }
        return result;
    }

    /**
     * The value ends at the first comma at or after start, or at the line's end, and trailing
     * whitespace is trimmed back. end never drops below start: for 5.005 followed by a space and a
     * comma, starting at 0, the result is 5.
     */
    public static int findValueEnd(String line, int start) {
        int comma = line.indexOf(',', start);
        int end = comma < 0 ? line.length() : comma;
        while (end > start && line.charAt(end - 1) <= ' ') {
            end--;
        }
        return end;
    }

    public static boolean containsAdKeyword(final String data) {
        // Lowercasing uses the default locale; the keywords are matched as plain substrings, not
        // as words.
        String lower = data.toLowerCase();
        for (String keyword : adKeywords) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAdMarker(final String data) {
        // find() rather than matches(), so any substring hit counts.
        return adMarkerPattern.matcher(data).find();
    }

    public static String resolveUriAttribute(String playlistUrl, final String line) {
        // Only the first match's group 1 is used. String.replace swaps every literal occurrence of
        // that text in the line for its resolved form. With no match, or an unmatched group, the
        // line comes back unchanged.
        Matcher programMatch = uriAttributePattern.matcher(line);
        String uri = programMatch.find() ? programMatch.group(1) : null;
        return uri != null ? line.replace(uri, UriUtil.resolve(playlistUrl, uri)) : line;
    }

    /**
     * Null values and frequencies without a set return false, so classifyDuration can take the
     * ZERO fallback from parseDuration without special cases.
     */
    public static boolean isInDurationSet(BigDecimal value, int frequency) {
        if (value == null) {
            return false;
        }
        Set<BigDecimal> set = (Set<BigDecimal>) durationSets.get(frequency);
        if (set == null) {
            return false;
        }
        // Only the absolute fractional part is compared, with trailing zeros stripped to match how
        // the set was built, since BigDecimal equality depends on scale. For 4.0333 the key is
        // 0.0333, one of the 30 set's entries. Whole numbers give 0, which no set holds.
        return set.contains(value.remainder(BigDecimal.ONE).abs().stripTrailingZeros());
    }

    public static boolean isContentLine(final String trimmed) {
        // Non-blank and not starting with the decoded one-character prefix. compactBlocks uses
        // this to decide when content has begun.
        return trimmed.length() > 0 && !trimmed.startsWith(
                SharkSecrets.decodeInts(new int[]{
                    8842
                }, -410963325));
    }

    public static void flushLines(StringBuilder output, List<String> bufferedLines) {
        // Writes every buffered line with the decoded line separator and then clears the list, so
        // a buffer is emitted at most once; callers call this before writing the current line to
        // keep order.
        for (String line : bufferedLines) {
            output.append(line);
            output.append(
                    SharkSecrets.decodeInts(new int[]{
                        8867
                    }, -410963325));
        }
        bufferedLines.clear();
    }

    public static BigDecimal parseDuration(String segmentLine) {
        // Returns ZERO when the tag or its value is missing or unparsable, so sums and
        // classification continue. A value of 6.000 comes back as 6 because trailing zeros are
        // stripped.
        int start = tagValueIndex(segmentLine);
        if (start < 0) {
            return BigDecimal.ZERO;
        }
        int end = findValueEnd(segmentLine, start);
        try {
            return new BigDecimal(segmentLine.substring(start, end)).stripTrailingZeros();
        } catch (Exception ex) {
            return BigDecimal.ZERO;
        }
    }

    // 按总时长（分钟）给出可移除行数的上限
    public static int thresholdFor(String content) {
        BigDecimal total = BigDecimal.ZERO;
        // Splits on a decoded token that differs from the line separator. Each piece adds its
        // tagged value only if the tag opens the piece, after whitespace; other pieces add zero.
        for (String segment : content.split(
                SharkSecrets.decodeInts(new int[]{
                    8949, 39808
                }, -410963325))) {
            BigDecimal duration = parseDuration(segment);
            total = total.add(duration);
        }
        double minutes = total.doubleValue() / 60.0;
        // Bounds are inclusive: exactly 30 minutes gives 18. A total of 2400 seconds is 40 minutes
        // and gives 24; anything over 90 minutes gives 36.
        if (minutes <= 30.0) {
            return 18;
        }
        if (minutes <= 60.0) {
            return 24;
        }
        if (minutes <= 90.0) {
            return 30;
        }
        return 36;
    }

    public static void addFractions(Set<BigDecimal> result, double segmentFrequency, int maxTracks) {
        // BigDecimal.valueOf takes the double's canonical decimal text, so 30/1.001 enters with
        // the double's full digit string.
        BigDecimal denominator = BigDecimal.valueOf(segmentFrequency);
        for (int track = 1; track <= maxTracks; track++) {
            // Each quotient is computed to 10 places with HALF_UP, then reduced to its fractional
            // part. For 25, k=10 gives 0.4000000000.
            BigDecimal fraction = BigDecimal.valueOf(track)
                    .divide(denominator, 10, RoundingMode.HALF_UP)
                    .remainder(BigDecimal.ONE);
            // The same fraction is stored at 3 to 6 places with trailing zeros stripped, so
            // durations written with shorter or longer decimals still match. 0.4000000000
            // collapses to one entry, 0.4. Zero fractions are skipped.
            for (int precision = 3; precision <= 6; precision++) {
                BigDecimal normalized = fraction.setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros();
                if (normalized.compareTo(BigDecimal.ZERO) != 0) {
                    result.add(normalized);
                }
            }
        }
    }

    public static boolean hasSegmentTags(String content) {
        // Null returns false. Otherwise the text is normalized like compactBlocks input and
        // scanned line by line for the decoded segment prefix.
        if (content == null) {
            return false;
        }
        String normalized = content.replaceAll(
                SharkSecrets.decodeInts(new int[]{
                    8868, 39908
                }, -410963325),
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325));
        for (String line : normalized.split(
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325))) {
            if (line.trim().startsWith(SharkSecrets.decodeInts(new int[]{
                        8842, 39851, 20527, 1970, 50772, 38491, 26840, 8199, 60090, 36311,
                        19340, 333, 47095, 62720
                    }, -410963325))) {
                return true;
            }
        }
        return false;
    }

    public static int decimalPlaces(final String segmentLine) {
        // Returns -1 when the line has no tagged value; decimalPlaces' callers use that to skip
        // untagged lines.
        int start = tagValueIndex(segmentLine);
        if (start < 0) {
            return -1;
        }
        int end = findValueEnd(segmentLine, start);
        // Counts the characters between the first dot and the value's end. For a value of 6.006
        // followed by a comma this gives 3; for a value of 10 it gives 0.
        int dot = segmentLine.indexOf('.', start);
        if (dot < 0 || dot >= end) {
            return 0;
        }
        return end - dot - 1;
    }

    public static int classifyDuration(BigDecimal value) {
        // A value gets a class only when it falls in exactly one of the three sets; values in
        // none, or in more than one, return 0 and are ignored by the frame-rate pass.
        boolean match30 = isInDurationSet(value, 30);
        boolean match25 = isInDurationSet(value, 25);
        boolean match24 = isInDurationSet(value, 24);
        if (match30 && !match25 && !match24) {
            return 30;
        }
        if (match25 && !match30 && !match24) {
            return 25;
        }
        if (match24 && !match30 && !match25) {
            return 24;
        }
        return 0;
    }

    public static boolean isKeyTag(final String trimmed) {
        // Checked first, so a line with this longer prefix is rejected even if it also starts with
        // one of the accepted prefixes below.
        if (trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                    19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226,
                    61754, 9929, 25972, 45874, 2330, 49811, 36129, 27866, 10534
                }, -410963325))) {
            return false;
        }
        // Lines accepted here are buffered by the line scan and travel with the next content line,
        // kept or dropped together with it.
        return trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50736, 38477, 26803
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8192, 60077, 36295,
                    19333, 342, 47077, 62746, 10193, 30906
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8210, 60070, 36316,
                    19335, 342, 47077, 62745, 10171, 30907, 45650, 64084, 31944, 47118,
                    61763, 9939, 25980, 45862
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                    19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8210, 60085, 36289,
                    19348
                }, -410963325))
                || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8210, 60070, 36310,
                    19340, 331, 47077, 62736, 10171, 30903, 45658, 64078, 31961
                }, -410963325));
    }

    // 最大计数占总计数的比例
    public static double dominantRatio(HashMap<String, Integer> distribution) {
        // Divides the largest count by the sum: {a:3, b:1} gives 0.75. An empty map gives 0/0,
        // which is NaN, and a null value fails on unboxing.
        int max = 0;
        int total = 0;
        for (Map.Entry<String, Integer> entry : distribution.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
            }
            total += entry.getValue();
        }
        return (double) max * 1.0 / ((double) total * 1.0);
    }

    public static boolean isSkippableTag(final String trimmed) {
        // Only lines with this one decoded prefix can qualify; every other tag line returns false
        // before any substring test.
        if (!trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60085, 36295,
                    19333, 342, 47077, 62746, 10193, 30906
                }, -410963325))) {
            return false;
        }
        // The fragments are tested against the lowercased line, so they match in any case. The two
        // fragments after these are checked against the original text, so they are case-sensitive.
        String lower = trimmed.toLowerCase();
        boolean isAdBreakTag = lower.contains(
                SharkSecrets.decodeInts(new int[]{
                    8922, 39821, 20483, 1923
                }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8906, 39835, 20498
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8896, 39808, 20483, 1923, 50699, 38512, 26753, 8235, 60032, 36346,
                            19361, 360
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8927, 39811, 20502, 1942
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8927, 39823, 20484, 1938
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8904, 39818, 20481, 1923, 50699, 38519
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8906, 39809, 20506, 1931, 50716, 38513, 26774, 8235, 60053, 36351
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8904, 39818, 20570
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8904, 39818, 20520
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8904, 39818, 20569
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8921, 39836, 20498, 1940, 50710, 38511, 26777
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8900, 39815, 20499, 1940, 50710, 38511, 26777
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8921, 39809, 20484, 1938, 50711, 38508, 26777, 8238
                        }, -410963325))
                || lower.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8907, 39835, 20506, 1942, 50716, 38513
                        }, -410963325));
        boolean containsDateRange = trimmed.contains(
                SharkSecrets.decodeInts(new int[]{
                    8945, 39875, 20534, 1973, 50730, 38470, 26785, 8303, 60065, 36289,
                    19337
                }, -410963325))
                || trimmed.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8945, 39875, 20534, 1973, 50730, 38470, 26785, 8303, 60088, 36314,
                            19347, 336
                        }, -410963325));
        return isAdBreakTag || containsDateRange;
    }

    /**
     * Mutable tally for one group of lines, filled only by splitBlocks. The block passes read
     * contentLines, adCount, duration, hostPath and basePath, and write kept blocks back out with
     * appendTo.
     */
    public static final class Block {

        /**
         * Raw list holding the block's String lines verbatim, including the line that opened the
         * block; readers cast it to ArrayList<String>.
         */
        public final ArrayList lines = new ArrayList();
        public int contentLines = 0;
        public int adCount = 0;
        /**
         * Sum of parsed tagged values; it stays 0 when none parse, and the longest-block search
         * then falls back to contentLines.
         */
        public double duration = 0.0;
        /**
         * Host of the first content line that has a scheme prefix; an empty string means none was
         * found, and comparisons treat it as matching anything.
         */
        public String hostPath = "";
        public String basePath = "";

        /**
         * Writes each line back unchanged, followed by a decoded separator under a different key
         * from flushLines, so a kept block is reproduced line for line.
         */
        public static void appendTo(final Block block, StringBuilder output) {
            for (String line : (ArrayList<String>) block.lines) {
                output.append(line);
                output.append(
                        SharkSecrets.decodeInts(new int[]{
                            16361
                        }, 1441172480));
            }
        }
    }

    /**
     * Both arguments must be non-null, since replaceAll and contains are called on them directly.
     * The return value is the text after every pass; a pass that removes nothing leaves its input
     * unchanged.
     */
    public static String cleanPlaylist(final String playlistUrl, final String rawPlaylist) {
        // 1. 统一换行并把相对地址解析为绝对地址
        String normalized = rawPlaylist.replaceAll(
                SharkSecrets.decodeInts(new int[]{
                    8868, 39908
                }, -410963325),
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325));
        // Without a limit, split drops trailing empty elements, so trailing blank lines vanish in
        // this first rewrite.
        String rawLines[] = normalized.split(
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325));
        StringBuilder sb = new StringBuilder();
        for (String line : rawLines) {
            String trimmed = line.trim();
            // Blank lines and lines starting with the tag character or the four-character decoded
            // prefix are kept as they are. Lines accepted by isUriLine are not kept as is, and
            // every other line is treated as a relative reference.
            boolean keepAsIs = trimmed.length() == 0
                    || ((trimmed.startsWith(
                            SharkSecrets.decodeInts(new int[]{
                                8842
                            }, -410963325))
                            || trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                                8897, 39834, 20483, 1942
                            }, -410963325)))
                            && !isUriLine(trimmed));
            if (!keepAsIs) {
                String target = line.trim();
                // Resolution works on the trimmed line, so indentation is lost. isUriLine lines
                // get only their attribute URI resolved; other lines are resolved whole through
                // UriUtil against playlistUrl.
                line = isUriLine(target) ? resolveUriAttribute(playlistUrl, target) : UriUtil.resolve(playlistUrl, target);
            }
            sb.append(line);
            sb.append(
                    SharkSecrets.decodeInts(new int[]{
                        8867
                    }, -410963325));
        }
        normalized = sb.toString();

        // 2. 按地址匹配注册的规则：正则规则直接剪除，数值规则按时长剪除
        HashMap<String, ArrayList<String>> registry = PathRegistry.pathsByName;
        List<String> regexes = new ArrayList<>();
        // Takes the first registry key that occurs in playlistUrl and maps to a non-null list.
        // HashMap iteration order is unspecified, so when several keys match, which list wins is
        // not fixed.
        for (String key : registry.keySet()) {
            if (playlistUrl.contains(key) && registry.get(key) != null) {
                regexes = registry.get(key);
                break;
            }
        }
        if (regexes != null && !regexes.isEmpty()) {
            boolean hasDuration = false;
            for (String pattern : regexes) {
                // Entries containing neither decoded tag prefix are treated as numeric conditions,
                // not regexes. A non-zero parse enables the duration pass; zero or unparsable
                // entries do not.
                if (!pattern.contains(
                                SharkSecrets.decodeInts(new int[]{
                                    8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                                    19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226
                                }, -410963325))
                        && !pattern.contains(
                                SharkSecrets.decodeInts(new int[]{
                                    8842, 39851, 20527, 1970, 50736, 38477, 26803
                                }, -410963325))) {
                    boolean nonZero;
                    try {
                        nonZero = Double.parseDouble(pattern) != 0.0;
                    } catch (Exception e) {
                        nonZero = false;
                    }
                    if (nonZero) {
                        hasDuration = true;
                    }
                    continue;
                }
                // Each remaining entry is compiled via PatternCache and matched against the whole
                // text.
                Matcher m = PatternCache.compile(pattern).matcher(normalized);
                List<String> toReplace = new ArrayList<>();
                while (m.find()) {
                    String block = m.group();
                    // The text deleted is the match with the decoded prefix removed. If the match
                    // is prefix plus rest, only rest is deleted and the prefix stays; if the
                    // prefix sits mid-match, the stripped text no longer occurs and nothing is
                    // deleted.
                    String stripped = block.replace(
                            SharkSecrets.decodeInts(new int[]{
                                8842, 39851, 20527, 1970, 50772, 38491, 26840, 8199, 60090, 36311,
                                19340, 333, 47095, 62720
                            }, -410963325), "");
                    int adNumbers = 0;
                    // Every numberPattern hit inside the match is added to removedCount, even when
                    // the later deletion finds nothing to remove.
                    Matcher nm = numberPattern.matcher(block);
                    while (nm.find()) {
                        adNumbers++;
                    }
                    toReplace.add(stripped);
                    removedCount += adNumbers;
                }
                // Deletions happen after the matcher is done with this text. String.replace
                // removes every occurrence, including copies the regex did not match.
                for (String stripped : toReplace) {
                    normalized = normalized.replace(stripped, "");
                }
            }
            if (hasDuration) {
                // Runs only when some entry was a non-zero number. Each durationPattern match is
                // judged by its numbers against every registry entry.
                Matcher lm = durationPattern.matcher(normalized);
                List<String> localToReplace = new ArrayList<>();
                while (lm.find()) {
                    String marker = lm.group();
                    String markerStripped = marker.replace(
                            SharkSecrets.decodeInts(new int[]{
                                8842, 39851, 20527, 1970, 50772, 38491, 26840, 8199, 60090, 36311,
                                19340, 333, 47095, 62720
                            }, -410963325), "");
                    Matcher nm = numberPattern.matcher(marker);
                    BigDecimal firstDuration = BigDecimal.ZERO;
                    BigDecimal lastDuration = firstDuration;
                    BigDecimal totalDuration = lastDuration;
                    int adNumbers = 0;
                    while (nm.find()) {
                        // BigDecimal.equals depends on scale, so only a first value written
                        // exactly as 0 is replaced by the next one; a first value of 0.0 stays as
                        // the first value.
                        if (firstDuration.equals(BigDecimal.ZERO)) {
                            firstDuration = new BigDecimal(nm.group(1));
                        }
                        lastDuration = new BigDecimal(nm.group(1));
                        totalDuration = totalDuration.add(lastDuration);
                        adNumbers++;
                    }
                    // Conditions are compared as text prefixes of the BigDecimal strings, not as
                    // numbers. For values 6.0 and 4.0: first is 6.0, last 4.0 and total 10.0.
                    String firstText = firstDuration.toString();
                    String lastText = lastDuration.toString();
                    String totalText = totalDuration.toString();
                    for (String adCondition : regexes) {
                        // A condition starting with the decoded marker character is tested against
                        // the last value's text, minus that character. Otherwise it is tested
                        // against the first and total texts: condition 6 matches first value 6.0,
                        // while condition 1 matches total 10.0.
                        if (adCondition.startsWith(
                                SharkSecrets.decodeInts(new int[]{
                                    8836
                                }, -410963325))
                                ? !lastText.startsWith(adCondition.substring(1))
                                : !firstText.startsWith(adCondition) && !totalText.startsWith(adCondition)) {
                            continue;
                        }
                        // The first satisfied condition schedules the match for deletion and adds
                        // its number count; the break stops it from being added twice.
                        localToReplace.add(markerStripped);
                        removedCount += adNumbers;
                        break;
                    }
                }
                for (String stripped : localToReplace) {
                    normalized = normalized.replace(stripped, "");
                }
            }
        }

        // 3. 逐行扫描，剪除带标记的分段
        StringBuilder out = new StringBuilder();
        // SECT buffers tag and blank lines until a content line decides their fate; HMAC is true
        // while inside a run opened by a segment marker.
        List<String> SECT = new ArrayList<>();
        boolean HMAC = false;
        boolean wasAdBlock = false;
        String[] lines = normalized.split(
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325), -1);
        for (String rawLine : lines) {
            String trimmed = rawLine.trim();
            if (trimmed.length() == 0) {
                // A blank line joins a non-empty buffer so it keeps its place; with no buffer it
                // is written at once.
                if (!SECT.isEmpty()) {
                    SECT.add(rawLine);
                } else {
                    out.append(rawLine).append(
                            SharkSecrets.decodeInts(new int[]{
                                8867
                            }, -410963325));
                }
                continue;
            }
            boolean X_DISC = trimmed.startsWith(SharkSecrets.decodeInts(new int[]{
                8842
            }, -410963325));
            if (X_DISC) {
                // The closing prefix is tested before isSegmentMarker. When a run is open, or the
                // buffer holds a marker or metadata tag, the buffer and this line are dropped
                // together and the run ends. Those lines are not added to removedCount.
                if (trimmed.startsWith(
                        SharkSecrets.decodeInts(new int[]{
                            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8193, 60065, 36310,
                            19437, 333, 47082
                        }, -410963325))
                        && (HMAC || containsMarker(SECT))) {
                    wasAdBlock = true;
                    HMAC = false;
                    SECT.clear();
                    continue;
                }
                if (isSegmentMarker(trimmed)) {
                    // Tags already buffered before the marker are written first, so only lines
                    // from the marker onward can be dropped.
                    flushLines(out, SECT);
                    HMAC = true;
                    wasAdBlock = true;
                    SECT.add(rawLine);
                    continue;
                }
                if (HMAC) {
                    // Inside an open run every tag is buffered; the run ends at the closing
                    // prefix, or its buffer is discarded when the text ends.
                    SECT.add(rawLine);
                    wasAdBlock = true;
                    continue;
                } else if (isSkippableTag(trimmed)) {
                    // A skippable tag flushes the buffer, is itself dropped, and counts as one
                    // removal.
                    flushLines(out, SECT);
                    wasAdBlock = true;
                    removedCount++;
                    continue;
                } else if (isKeyTag(trimmed) || isMetadataTag(trimmed)) {
                    // Key and metadata tags wait in the buffer; a metadata tag there causes the
                    // next content line to be dropped with it.
                    SECT.add(rawLine);
                    continue;
                }
                // Any other tag flushes the buffer and passes straight through, which keeps the
                // line order.
                flushLines(out, SECT);
                out.append(rawLine).append(
                        SharkSecrets.decodeInts(new int[]{
                            8867
                        }, -410963325));
                continue;
            }

            // While a run is open, every content line is dropped with its buffered tags, and HMAC
            // stays true. Everything up to the closing prefix is removed, each content line
            // counting one.
            if (HMAC || containsMarker(SECT)) {
                SECT.clear();
                wasAdBlock = true;
                removedCount++;
                continue;
            }

            // A content line matching the ad pattern or an ad keyword is dropped with its buffered
            // tags, counting one.
            if (matchesAdMarker(trimmed) || containsAdKeyword(trimmed)) {
                SECT.clear();
                wasAdBlock = true;
                removedCount++;
                continue;
            }
            flushLines(out, SECT);
            out.append(rawLine).append(
                    SharkSecrets.decodeInts(new int[]{
                        8867
                    }, -410963325));
        }
        // A run still open at the end discards its buffer; otherwise the leftover tags are
        // written.
        if (!HMAC) {
            flushLines(out, SECT);
        }
        // The -1 split writes a separator after every element, the final empty one included. The
        // rebuilt text is used only when wasAdBlock was set, so the text is left as it was when no
        // run or removal happened.
        if (wasAdBlock) {
            normalized = out.toString();
        }

        // Both block passes run only when the text has the decoded segment prefix and the
        // block-start prefix.
        if (hasSegmentTags(normalized)
                && normalized.contains(
                        SharkSecrets.decodeInts(new int[]{
                            8842, 39851, 20527, 1970, 50772, 38491, 26840, 8198, 60093, 36288,
                            19331, 331, 47082, 62720, 10207, 30897, 45638, 64073, 31961, 47226
                        }, -410963325))) {
            // 4a. 小数位数与主流不一致的短分段
            List<Block> blocks = splitBlocks(normalized.split(
                    SharkSecrets.decodeInts(new int[]{
                        8949, 39808
                    }, -410963325)));
            if (blocks.size() >= 2) {
                // Maps a decimal-place count to how many tagged values use it, across all blocks.
                HashMap<Integer, Integer> dist = new HashMap<>();
                int segCount = 0;
                for (Block b : blocks) {
                    for (String ln : (ArrayList<String>) b.lines) {
                        int dp = decimalPlaces(ln);
                        if (dp < 0) {
                            continue;
                        }
                        segCount++;
                        Integer c = dp;
                        dist.put(c, dist.containsKey(c) ? dist.get(c) + 1 : 1);
                    }
                }
                // Needs at least 8 tagged values and at least two different place counts;
                // otherwise there is nothing to compare.
                if (segCount >= 8 && dist.size() >= 2) {
                    int dominant = -1;
                    int mx = 0;
                    for (Map.Entry<Integer, Integer> en : dist.entrySet()) {
                        // Strict > keeps the first maximum seen; with tied counts, the winner
                        // depends on HashMap order.
                        if (en.getValue() > mx) {
                            dominant = en.getKey();
                            mx = en.getValue();
                        }
                    }
                    if (dominant >= 0) {
                        double dominantShare = (double) mx * 1.0 / (double) segCount;
                        // The dominant place count must cover at least 70% of values: 8 of 10
                        // values with 3 places gives 0.8, so the pass proceeds.
                        if (!(dominantShare < 0.7)) {
                            boolean[] del = new boolean[blocks.size()];
                            int cnt = 0;
                            for (int bi = 0; bi < blocks.size(); bi++) {
                                Block b = blocks.get(bi);
                                // 跳过最后一个分段和过长的分段
                                if (bi == blocks.size() - 1) {
                                    continue;
                                }
                                // Blocks without content, or with more than 12 content lines, are
                                // never removed here.
                                if (b.contentLines == 0 || b.contentLines > 12) {
                                    continue;
                                }
                                int gotD = 0, scorD = 0;
                                for (String ln : (ArrayList<String>) b.lines) {
                                    int dp = decimalPlaces(ln);
                                    if (dp < 0) {
                                        continue;
                                    }
                                    gotD++;
                                    if (dp != dominant) {
                                        scorD++;
                                    }
                                }
                                // A block is marked only when every tagged line in it uses a
                                // non-dominant place count. Blocks without tagged lines are kept.
                                if (gotD > 0 && scorD == gotD) {
                                    del[bi] = true;
                                    cnt += b.contentLines;
                                }
                            }
                            // The removed content lines must be non-zero, within thresholdFor and
                            // within 30% of the tagged values. With 20 values, at most 6 lines may
                            // go even when the threshold is 18.
                            if (cnt != 0 && cnt <= thresholdFor(normalized) && cnt <= segCount * 0.3) {
                                StringBuilder rebuilt = new StringBuilder();
                                // Kept blocks are re-emitted in their original order, and removed
                                // blocks add their content lines to removedCount.
                                for (int bi = 0; bi < blocks.size(); bi++) {
                                    if (del[bi]) {
                                        removedCount += blocks.get(bi).contentLines;
                                    } else {
                                        Block.appendTo(blocks.get(bi), rebuilt);
                                    }
                                }
                                // 解码结果未使用
                                SharkSecrets.decodeInts(new int[]{
                                    8908, 39821, 20511, 1929, 50772, 38501, 26780, 8250, 60085, 36343,
                                    19341, 311, 47057, 62828, 10166, 30875, 45686, 64099, 31972, 47182,
                                    61814, 9974, 25873, 45843, 2365, 49843, 36108, 27888, 10512, 58960,
                                    38531, 21704, 1020, 56028, 37839, 23838, 40936, 55583, 5899, 17532,
                                    33869, 53792, 10962, 27731, 44108, 53224, 442, 18232, 30040
                                }, -410963325);
                                SharkSecrets.decodeInts(new int[]{
                                    8837, 39886, 20501, 1930, 50710, 38496, 26782, 8241, 60105
                                }, -410963325);
                                SharkSecrets.decodeInts(new int[]{
                                    8837, 39886, 20485, 1923, 50708, 38508, 26755, 8231, 60048, 36270
                                }, -410963325);
                                // The rebuilt text is passed through compactBlocks before the
                                // frame-rate pass splits it again.
                                normalized = compactBlocks(rebuilt.toString());
                            }
                        }
                    }
                }
            }

            // 4b. 帧率与主流不一致的短分段
            {
                // Re-splits the possibly shortened text, so this pass sees the result of the
                // decimal-place pass.
                List<Block> fpsBlocks = splitBlocks(normalized.split(
                        SharkSecrets.decodeInts(new int[]{
                            8949, 39808
                        }, -410963325)));
                if (fpsBlocks.size() >= 2) {
                    int c30 = 0;
                    int c25 = 0;
                    int c24 = 0;
                    for (Block b : fpsBlocks) {
                        for (String ln : (ArrayList<String>) b.lines) {
                            if (tagValueIndex(ln) < 0) {
                                continue;
                            }
                            // Each tagged line votes for the class of its parsed value; lines
                            // classified 0 do not vote.
                            int cls = classifyDuration(parseDuration(ln));
                            if (cls == 30) {
                                c30++;
                            } else if (cls == 25) {
                                c25++;
                            } else if (cls == 24) {
                                c24++;
                            }
                        }
                    }
                    // max < 2 also disables the pass. For example, c30=5, c25=5 and c24=0 is a
                    // tie, so mainFPS stays 0 and nothing is removed.
                    int max = Math.max(c30, Math.max(c25, c24));
                    int mainFPS;
                    // 最多的类型必须唯一
                    if (max < 2 || (c30 == max ? 1 : 0) + (c25 == max ? 1 : 0) + (c24 == max ? 1 : 0) != 1) {
                        mainFPS = 0;
                    } else if (c30 == max) {
                        mainFPS = 30;
                    } else if (c25 == max) {
                        mainFPS = 25;
                    } else {
                        mainFPS = 24;
                    }
                    if (mainFPS != 0) {
                        StringBuilder thin = new StringBuilder();
                        boolean[] del = new boolean[fpsBlocks.size()];
                        int oc = 0;
                        for (int bi = 0; bi < fpsBlocks.size(); bi++) {
                            Block b = fpsBlocks.get(bi);
                            if (bi == fpsBlocks.size() - 1) {
                                continue;
                            }
                            if (b.contentLines == 0 || b.contentLines > 12) {
                                continue;
                            }
                            // od counts lines of another known class and os lines of the main
                            // class; unclassified lines count for neither side.
                            int od = 0, os = 0;
                            for (String ln : (ArrayList<String>) b.lines) {
                                if (tagValueIndex(ln) < 0) {
                                    continue;
                                }
                                int d = classifyDuration(parseDuration(ln));
                                if (d == mainFPS) {
                                    os++;
                                } else if (d != 0) {
                                    od++;
                                }
                            }
                            // A block goes when foreign votes are present and at least equal to
                            // main votes. With main 30, a block with two 25 votes and one 30 vote
                            // is marked.
                            if (od > 0 && od >= os) {
                                del[bi] = true;
                                oc += b.contentLines;
                            }
                        }
                        int threshold = thresholdFor(normalized);
                        // Unlike the decimal-place pass, this one applies only the duration-based
                        // cap, not the 30% limit.
                        if (oc != 0 && oc <= threshold) {
                            for (int bi = 0; bi < fpsBlocks.size(); bi++) {
                                if (del[bi]) {
                                    removedCount += fpsBlocks.get(bi).contentLines;
                                } else {
                                    Block.appendTo(fpsBlocks.get(bi), thin);
                                }
                            }
                            // 解码结果未使用
                            SharkSecrets.decodeInts(new int[]{
                                8908, 39821, 20511, 1929, 50772, 38501, 26780, 8250, 60085, 36343,
                                19341, 311, 47057, 62828, 10166, 30873, 45665, 64097, 31968, 47174,
                                61751, 9960, 25936, 45847, 2346, 49910, 36107, 27900, 10519, 58972,
                                38543, 21714, 953, 56028, 37776, 23882, 40928, 55581, 5900, 17517,
                                33868, 53864, 10959
                            }, -410963325);
                            SharkSecrets.decodeInts(new int[]{
                                8837, 39886, 20501, 1930, 50710, 38496, 26782, 8241, 60105
                            }, -410963325);
                            SharkSecrets.decodeInts(new int[]{
                                8837, 39886, 20485, 1923, 50708, 38508, 26755, 8231, 60048, 36270
                            }, -410963325);
                            // As in the previous pass, the text is replaced only when blocks were
                            // removed, and it is compacted first.
                            normalized = compactBlocks(thin.toString());
                        }
                    }
                }
            }
        }

        // 4c. 以最长的分段为参照，剪除短小且带广告迹象或来源不同的分段
        List<Block> blocks = splitBlocks(normalized.split(
                SharkSecrets.decodeInts(new int[]{
                    8867
                }, -410963325)));
        // Needs at least three blocks, so there is a reference block and at least two others to
        // judge.
        if (blocks.size() >= 3) {
            Block large = null;
            for (Block b : blocks) {
                if (b.contentLines == 0) {
                    continue;
                }
                if (large != null) {
                    // Blocks are ranked by duration, or by content-line count when a duration is
                    // 0. Strict > keeps the earliest of equals: durations 10, 60 and 40 choose the
                    // second block.
                    double bd = b.duration > 0.0 ? b.duration : (double) b.contentLines;
                    double ld = large.duration > 0.0 ? large.duration : (double) large.contentLines;
                    if (!(bd > ld)) {
                        continue;
                    }
                }
                large = b;
            }
            // The reference must have at least 3 content lines, or no block is judged.
            if (large != null && large.contentLines >= 3) {
                boolean hasSus = false;
                StringBuilder clean = new StringBuilder();
                for (Block b : blocks) {
                    boolean shouldRemove;
                    if (b != large && b.contentLines != 0) {
                        boolean sus;
                        // Blocks of one or two content lines always count as short. Longer ones
                        // are short only when both durations are known and below 18% of the
                        // reference: 15 s against 100 s qualifies.
                        if (b.contentLines <= 2) {
                            sus = true;
                        } else {
                            sus = large.duration > 0.0 && b.duration > 0.0
                                    && b.duration < large.duration * 0.18;
                        }
                        // Host and directory differences count only when both values are
                        // non-empty, so a block without a captured host never differs.
                        boolean hostDiff = large.hostPath.length() > 0 && b.hostPath.length() > 0
                                && !large.hostPath.equals(b.hostPath);
                        boolean pathDiff = large.basePath.length() > 0 && b.basePath.length() > 0
                                && !large.basePath.equals(b.basePath);
                        boolean adSigns = b.adCount > 0
                                || containsAdKeyword(b.hostPath) || matchesAdMarker(b.basePath);
                        // 目录不同只对不超过两行的分段算数
                        boolean looksAd = adSigns || hostDiff || (b.contentLines <= 2 && pathDiff);
                        // A block is removed only when it is both short and shows an ad sign or a
                        // difference from the reference; the reference and empty blocks are always
                        // kept.
                        shouldRemove = sus && looksAd;
                    } else {
                        shouldRemove = false;
                    }
                    if (shouldRemove) {
                        hasSus = true;
                        removedCount += b.contentLines;
                        continue;
                    }
                    // Kept blocks are written back verbatim and in order; this output is not
                    // passed through compactBlocks.
                    Block.appendTo(b, clean);
                }
                // The rebuilt text replaces the current one only if at least one block was
                // removed.
                if (hasSus) {
                    normalized = clean.toString();
                }
            }
        }
        // The result reflects every pass that changed something; a pass that found nothing leaves
        // the previous text unchanged.
        return normalized;
    }
}
