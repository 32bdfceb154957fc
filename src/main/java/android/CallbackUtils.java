/*
 * Gathers static helpers for iterables, null checks and comparisons, plus a callback object that
 * implements several listener interfaces. The null-check helpers build a NullPointerException and
 * pass it through sanitizeStackTrace. That cuts every frame up to and including the last one from
 * CallbackUtils, so the trace starts at the caller. parse reads numbered subtitle blocks from a
 * stream into a ParsedResult and keys each cue by its start time. Bad blocks add text to the
 * result's errors field instead of throwing.
 */
package android;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.beldero.shark.SharkSecrets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@CanIgnoreReturnValue
public final class CallbackUtils implements ActivityListener, StreamParser, Callback, ServerConfig {
    public CallbackUtils() {
    }

    /**
     * Non-collection iterables are first turned into a list through Guava Lists.newArrayList, so
     * toArray works on both.
     */
    @NonNull
    public static Object[] toArray2(@NonNull Iterable iterable) {
        Collection collection = iterable instanceof Collection ? (Collection) iterable : Lists.newArrayList(iterable.iterator());
        Object[] array = collection.toArray();
        return array;
    }

    /**
     * Empty collections return null at once and lists read their last slot directly; any other
     * iterable is walked to its final element, giving null when it has none.
     */
    public static Object lastOrNull(Iterable iterable) {
        if (iterable instanceof Collection) {
            if (((Collection) iterable).isEmpty()) {
                return null;
            }
            if (iterable instanceof List) {
                List list = (List) iterable;
                return list.get(list.size() - 1);
            }
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = null;
        do {
            next = it.next();
        } while (it.hasNext());
        return next;
    }

    /**
     * Throws a NullPointerException carrying only paramName when param is null; otherwise returns
     * without effect.
     */
    public static void requireNonNullParameter(Object param, String paramName) {
        if (param == null) {
            NullPointerException exception = new NullPointerException(paramName);
            sanitizeStackTrace(exception, CallbackUtils.class.getName());
            throw exception;
        }
    }

    /**
     * The message is joined with a fixed suffix before the exception is
     * trimmed and thrown.
     */
    public static void checkNotNullWithMessage(Object object, String message) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(StringUtil.concat(message, " must not be null"));
            sanitizeStackTrace(exception, CallbackUtils.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullExpression(Object obj) {
        if (obj == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception, CallbackUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Builds a message naming the class and method at depth 4 of the current thread's stack,
     * followed by the given parameter text.
     */
    public static void throwParameterIsNull(Object param, String message) {
        if (param == null) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // The fixed index ties the reported method to one exact call depth; calling this
            // through an extra wrapper shifts which frame gets named.
            StackTraceElement stackTraceElement = stackTraceElements[4];
            String prefix = "Parameter specified as non-null is null: method "
                    + stackTraceElement.getClassName() + "."
                    + stackTraceElement.getMethodName()
                    + ", parameter " + message;
            NullPointerException exception = new NullPointerException(prefix);
            sanitizeStackTrace(exception, CallbackUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Lists read their last slot and throw NoSuchElementException when empty; other iterables are
     * walked to the end.
     */
    public static Object lastOrThrow(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) throw new NoSuchElementException();
            return list.get(list.size() - 1);
        }
        // For an empty non-list iterable the first next() call fails, which the Iterator contract
        // makes a NoSuchElementException.
        Iterator<?> iterator = iterable.iterator();
        Object last;
        while (true) {
            last = iterator.next();
            if (!iterator.hasNext()) {
                break;
            }
        }
        return last;
    }

    /**
     * Hands the iterator to Guava Iterators.getNext with null as the default.
     */
    public static Object firstOrNull(Iterable iterable) {
        Iterator<?> it = iterable.iterator();
        Object next = null;
        return Iterators.getNext(it, next);
    }

    public static void throwReifiedError() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Keeps only the frames after the last one whose class name equals className; the loop does
     * not stop at the first match. Example: frames [A, X, X, B] with className X give skip 2 and
     * the trace [B]. If no frame matches, skip stays -1 and the whole trace is kept.
     */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] traceElements = throwable.getStackTrace();
        int skip = -1;
        int length = traceElements.length;

        for (int i = 0; i < length; i++) {
            StackTraceElement element = traceElements[i];
            if (className.equals(element.getClassName())) {
                skip = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(traceElements, skip + 1, length));
        return throwable;
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise object1.equals decides.
     */
    public static boolean areEqual(Object object1, Object object2) {
        if (object1 == null) {
            return object2 == null;
        } else {
            return object1.equals(object2);
        }
    }

    public static int compareInts(int n1, int n2) {
        if (n1 < n2) {
            return -1; // less
        } else if (n1 == n2) {
            return 0; // equal
        } else {
            return 1; // greater
        }
    }

    /**
     * Elements after endIndex are removed only when predicate.apply returns true, walking from the
     * tail so lower indices stay valid. Then every element in [startIndex, endIndex) is removed
     * unconditionally, again from the highest index down. The element at endIndex is left by both
     * loops. Example: size 6, start 1, end 3 checks indices 5 and 4, then removes 2 and 1.
     */
    public static void removeIfInRange(List list, Predicate predicate, int startIndex, int endIndex) {
        // 从尾部到 endIndex 之后按条件删除，再删除 [startIndex, endIndex) 区间
        int index = list.size();
        while (--index > endIndex) {
            if (predicate.apply(list.get(index))) {
                list.remove(index);
            }
        }
        while (--endIndex >= startIndex) {
            list.remove(endIndex);
        }
    }

    /**
     * Renders elements with String.valueOf between square brackets, separated by a comma and a
     * space, e.g. [1, null] for a list of 1 and null, and [] when empty.
     */
    public static String joinToString(Iterable iterable) {
        Iterator<?> iterator = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        // index works as a first-element flag: it starts at 1 so no separator goes before the
        // first element, then it stays 0.
        int index = 1;

        while (true) {
            if (!iterator.hasNext()) {
                sb.append((CharSequence) "]");
                return sb.toString();
            }
            if (index == 0) {
                sb.append(", ");
            }
            Object element = iterator.next();
            index = 0;
            sb.append((CharSequence) String.valueOf(element));
        }
    }

    public static void printIfNotNull(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void checkArithmetic(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Throws IllegalStateException with message when condition is false and returns silently when
     * it is true.
     */
    public static void checkState(boolean condition, String message) {
        condition = !condition;
        if (condition) {
            throw new IllegalStateException(message);
        }
    }

    @Override
    public void onActivityReady(Activity activity) { }

    @Override
    public void onFailure(@NonNull Call paramCall, @NonNull IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(@NonNull Call paramCall, @NonNull Response response) throws IOException {
        if (response.body().string().equals(SharkSecrets.decodeInts(new int[]{60018, 21297}, -489804858)) ) {
        }
    }

    /**
     * Reads blocks separated by blank lines, each made of a sequence number, a timing line and one
     * or more text lines. The string argument is not read. inputStream is always closed before
     * returning or throwing. A stream that ends in a block's text lines keeps that cue; one that
     * ends earlier in a block surfaces as a NullPointerException from trimming a null line.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public ParsedResult parse(@org.jetbrains.annotations.Nullable String string, @org.jetbrains.annotations.Nullable InputStream inputStream) throws IOException {
        ParsedResult parsedResult = new ParsedResult();
        PlaybackState cue = new PlaybackState();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String line;
        try {
            line = reader.readLine();
            int lineNum = 0;
            // i is the sequence number expected next, and lineNum counts consumed lines for error
            // messages.
            int i = 1;
            while (line != null) {
                try {
                    line = line.trim();
                    lineNum++;
                    // Blank lines between blocks are skipped without changing the expected number.
                    if (line.isEmpty()) {
                        line = reader.readLine();
                        continue;
                    }

                    // 解析序号
                    boolean numberOk = false;
                    try {
                        int number = Integer.parseInt(line);
                        // A mismatch, e.g. reading 3 while expecting 2, is handled like an
                        // unparsable number; i does not advance, so the next block is still
                        // expected to be 2.
                        if (number != i) {
                            throw new Exception();
                        }
                        numberOk = true;
                        i++;
                    } catch (Exception exception) {
                        // The error text records the expected number and the line count where the
                        // check failed.
                        parsedResult.errors = parsedResult.errors + i;
                        parsedResult.errors += SharkSecrets.decodeInts(new int[]{22043, 61209, 9373, 29444, 45710, 58098, 7187, 21685, 40450, 63777, 16179, 30178, 49942, 33194, 21357, 3075, 50916, 36530}, -1938592917);
                        parsedResult.errors += lineNum;
                        parsedResult.errors += SharkSecrets.decodeInts(new int[]{22065, 61276, 9366, 29471, 45698, 58081, 7191, 21689, 40456, 63846, 16242, 30178, 50009, 33254, 21354, 3080, 50937, 36582, 2111, 52445, 34284, 21094, 4550, 51195, 32215}, -1938592917);
                    }

                    // 解析时间
                    boolean timeOk = false;
                    if (numberOk) {
                        try {
                            lineNum++;
                            line = reader.readLine();
                            line = line.trim();
                            // Start is the first 12 characters of the trimmed timing line and end
                            // is the last 12; for a 29-character line these are characters 0-11
                            // and 17-28.
                            String start = line.substring(0, 12);
                            String end = line.substring(line.length()-12, line.length());
                            cue.startItem = new SubtitleTime(SharkSecrets.decodeInts(new int[]{22099, 61204, 9439, 29465, 45702, 58027, 7188, 21667, 40522, 63852, 16161}, -1938592917), start);
                            cue.endItem = new SubtitleTime(SharkSecrets.decodeInts(new int[]{22099, 61204, 9439, 29465, 45702, 58027, 7188, 21667, 40522, 63852, 16161}, -1938592917), end);
                            timeOk = true;
                        } catch (Exception exception) {
                            parsedResult.errors = parsedResult.errors + SharkSecrets.decodeInts(new int[]{22098, 61202, 9350, 29467, 45721, 58083, 7170, 21683, 40466, 63777, 16166, 30207, 50011, 33187, 21284, 3083, 50926, 36576, 2162, 52432, 34289, 21032, 4546, 51077, 32253, 46632, 63892, 6245, 23956, 37515}, -1938592917);
                            parsedResult.errors = parsedResult.errors + lineNum;
                        }
                    }

                    // 解析文本
                    if (timeOk) {
                        lineNum++;
                        line = reader.readLine();
                        line = line.trim();
                        String lineTxt = "";
                        // Text lines are joined up to the first blank line, each followed by the
                        // same fixed separator string.
                        while (!line.isEmpty()) {
                            lineTxt += line;
                            lineTxt += SharkSecrets.decodeInts(new int[]{22023, 61214, 9367, 29524, 45764, 58031}, -1938592917);
                            line = reader.readLine();
                            line = line == null ? "" : line.trim();
                            lineNum++;
                        }
                        cue.title = lineTxt;
                        int cueIndex = cue.startItem.timeMillis;
                        // Cues are keyed by start time in milliseconds, and a clash bumps the key
                        // by one until it is free; e.g. a start of 5000 with 5000 and 5001 taken
                        // is stored at 5002.
                        while (parsedResult.cues.containsKey(cueIndex)) {
                            cueIndex++;
                        }
                        // A moved key is noted in errors, but the cue is still stored.
                        if (cueIndex != cue.startItem.timeMillis) {
                            parsedResult.errors += SharkSecrets.decodeInts(new int[]{22104, 61213, 9365, 29440, 45698, 58110, 7177, 21744, 40465, 63848, 16166, 30206, 49942, 33205, 21349, 3072, 50916, 36530, 2156, 52421, 34276, 21114, 4567, 51153, 32169, 46637, 63888, 6254, 24017, 37581, 57873, 8257, 30496, 44622, 59158, 10710, 60209, 44516, 25575}, -1938592917);
                        }
                        parsedResult.cues.put(cueIndex, cue);
                    }

                    // 跳过剩余行，直到空行
                    while (!line.isEmpty()) {
                        // Skips the rest of a block whose number or timing failed; after a
                        // successful text read line is already blank, so this loop does nothing.
                        line = reader.readLine();
                        line = line.trim();
                        lineNum++;
                    }

                    // Each block gets a fresh cue, so later blocks never change stored cues.
                    cue = new PlaybackState();
                    line = reader.readLine();
                } catch (NullPointerException exception) {
                    // Reached when readLine returned null mid-block; the partial block is dropped
                    // and parsing ends with the cues stored so far.
                    parsedResult.errors = parsedResult.errors + SharkSecrets.decodeInts(new int[]{22094, 61202, 9344, 29452, 45723, 58100, 7172, 21668, 40451, 63845, 16242, 30195, 50008, 33186, 21284, 3074, 50919, 36530, 2169, 52440, 34281, 21101, 4495, 51153, 32176, 46629, 63876, 6249, 23956, 37515, 57874, 8277, 30525, 44638, 59160, 10651, 60286, 44446, 25497, 12514, 61652, 42726, 24128, 6341, 55500, 47920, 29993, 13239, 387, 20237, 38646, 53068, 2231, 18741, 51956, 1384, 16422, 37175, 57097, 1484, 16143}, -1938592917);
                    break;
                }
            }
        } finally {
            // The stream is closed even when reading throws IOException.
            inputStream.close();
        }
        return parsedResult;
    }
}
