/*
 * Checks indexes, arguments, state and null references, and throws IndexOutOfBoundsException,
 * IllegalArgumentException, IllegalStateException or NullPointerException when a condition fails.
 * Messages come from TemplateFormatter.format with "%s" templates and are built only on the
 * failing path, so a passing check costs just its comparison. Element indexes must lie in [0,
 * size), while position indexes may also equal size. badPositionIndex builds the message that both
 * position checks share.
 */
package android;

import com.google.common.base.Strings;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckForNull;

public final class Preconditions {
    /**
     * Passes when 0 <= index < size and returns index so it can be used inline. For example, index
     * 3 with size 3 fails with "index (3) must be less than size (3)".
     */
    @CanIgnoreReturnValue
    public static int checkElementIndex(
            int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            // A negative size is reported only when index is non-negative, so index -1 with size
            // -5 still gets the negative-index message.
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range with start == end passes. On failure a
     * bad start is reported first, then a bad end, and the ordering only when both lie in [0,
     * size]. For example, start 2, end 1, size 5 gives "end index (1) must not be less than start
     * index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkStateMessage(boolean expression, @CheckForNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkStateFormat(
            boolean expression, String errorMessageTemplate, @CheckForNull Object p1) {
        if (!expression) {
            throw new IllegalStateException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgumentMessage(boolean expression, @CheckForNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgumentLong(boolean expression, String errorMessageTemplate,
                                         long p1) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgumentInt(boolean expression, String errorMessageTemplate, int p1) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    /**
     * Returns the reference typed as Object, so callers cast it back.
     */
    @CanIgnoreReturnValue
    public static Object checkNotNull(
            @CheckForNull Object reference, @CheckForNull Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Unlike checkElementIndex, index == size passes here: index 5 with size 5 is returned.
     */
    @CanIgnoreReturnValue
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    /**
     * Callers must pass an index already known to be outside [0, size]. The last branch reports
     * any non-negative index as greater than size without checking it. A negative index is
     * reported before a negative size.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void checkStateInt(
            boolean expression, String errorMessageTemplate, int p1) {
        if (!expression) {
            throw new IllegalStateException(Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }
}
