/*
 * Static string helpers built around a per-thread pool of StringBuilders. borrowBuilder() pops a
 * pooled builder or creates one with capacity 8192. releaseAndGet() returns the text and pushes
 * the cleared builder back into the pool. join() follows this borrow-and-release pattern, so every
 * borrowed builder should go back through releaseAndGet().
 */
package android;

import org.jsoup.helper.Validate;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

public final class StringUtils {
    /**
     * Index n holds a string of n spaces, for n from 0 to 20.
     */
    public static final String[] SPACES = {"", " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ",
            "          ", "           ", "            ", "             ", "              ", "               ",
            "                ", "                 ", "                  ", "                   ", "                    "};
    /**
     * Matches a leading slash followed by one or more "./" or "../" segments. For example,
     * "/../../a" becomes "/a" once the match is replaced with "/".
     */
    public static Pattern DOT_SEGMENTS = Pattern.compile("^/((\\.{1,2}/)+)");
    public static final ThreadLocal<Stack<StringBuilder>> builderCache = new ThreadLocal<Stack<StringBuilder>>() {
        @Override
        public final Stack<StringBuilder> initialValue() {
            return new Stack<>();
        }
    };

    /**
     * An empty collection gives "". A single element gives its toString() without using a builder.
     * With [a, b, c] and ",", the result is "a,b,c". A null first element throws, while later
     * nulls are appended as "null".
     */
    public static String join(Collection<?> collection, String separator) {
        Iterator<?> cit = collection.iterator();
        if (!cit.hasNext()) {
            return "";
        }
        String first = cit.next().toString();
        Object obj = first;
        if (cit.hasNext()) {
            StringBuilder builder = borrowBuilder();
            Validate.notNull(builder);
            while (true) {
                builder.append(obj);
                if (!cit.hasNext()) {
                    return releaseAndGet(builder);
                }
                Object obj2 = cit.next();
                builder.append(separator);
                obj = obj2;
            }
        } else {
            return first;
        }
    }

    public static URL resolveUrl(URL base, String str) throws MalformedURLException {
        String url = str;
        if (str.startsWith("?")) {
            url = base.getPath() + str;
        }
        URL url2 = new URL(base, url);
        String file = DOT_SEGMENTS.matcher(url2.getFile()).replaceFirst("/");
        if (url2.getRef() != null) {
            file = MiscStringArrayUtils.newStringBuilder(file, "#").append(url2.getRef()).toString();
        }
        return new URL(url2.getProtocol(), url2.getHost(), url2.getPort(), file);
    }

    /**
     * Compares each element with equals. A null needle never matches, and a null element throws
     * NullPointerException.
     */
    public static boolean containsAny(String needle, String... haystack) {
        for (String hay : haystack) {
            if (hay.equals(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The haystack must be sorted in natural String order; otherwise binarySearch can miss a
     * present element.
     */
    public static boolean containsSorted(String needle, String[] haystack) {
        return Arrays.binarySearch(haystack, needle) >= 0;
    }

    /**
     * Only space, tab, line feed, form feed and carriage return count; other Unicode whitespace
     * does not.
     */
    public static boolean isAsciiWhitespace(int i) {
        return i == 32 || i == 9 || i == 10 || i == 12 || i == 13;
    }

    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!isAsciiWhitespace(str.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String releaseAndGet(StringBuilder stringBuilder) {
        Validate.notNull(stringBuilder);
        String string = stringBuilder.toString();
        // Only a builder whose content exceeds 8192 characters is replaced, so the pool never
        // keeps a buffer that grew for one large string.
        if (stringBuilder.length() > 8192) {
            stringBuilder = new StringBuilder(8192);
        } else {
            stringBuilder.delete(0, stringBuilder.length());
        }
        Stack<StringBuilder> stack = builderCache.get();
        stack.push(stringBuilder);
        // The pool keeps at most eight builders per thread, and extras are discarded.
        while (stack.size() > 8) {
            stack.pop();
        }
        return string;
    }

    public static StringBuilder borrowBuilder() {
        Stack<StringBuilder> stack = builderCache.get();
        if (stack.empty()) {
            return new StringBuilder(8192);
        }
        return stack.pop();
    }
}
