/*
 * Defines a single-character predicate, with a scan that returns the first matching index from a
 * start position. Is matches one fixed character and prints it as a Unicode escape. None matches
 * nothing, and after the same start check it answers every search with -1. PredicateMatcher routes
 * the boxed apply call to matches, and NamedMatcher fixes the printed description.
 */
package android;

import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate<Character> {

    public abstract boolean matches(char c);


    /**
     * Returns the first index at or after start whose char matches, or -1; when start equals the
     * length the loop never runs, so the answer is -1.
     */
    public int indexIn(CharSequence sequence, int start) {
       int length = sequence.length();
       Preconditions.checkPositionIndex(start, length);
       int i = start;
       while (i < length) {
          if (matches(sequence.charAt(i))) {
             return i;
          }
          i++;
       }
       return -1;
    }

    public static final class Is extends PredicateMatcher {
        public final char character;

        public Is(char c) {
            this.character = c;
        }

        @Override
        public final boolean matches(char c) {
            return c == this.character;
        }

        @Override
        public final String toString() {
            char c = this.character;
            char[] cArr = {'\\', 'u', 0, 0, 0, 0};
            // writes the character as four hex digits, lowest digit last
            for (int i = 0; i < 4; i++) {
                cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
                c >>= 4;
            }
            String copyValueOf = String.copyValueOf(cArr);
            // The first argument is the escape's length plus 18, the combined length of the two
            // fixed pieces around it.
            return MiscStringArrayUtils.concatWithCapacity(String.valueOf(copyValueOf).length() + 18, "CharMatcher.is('", copyValueOf, "')");
        }
    }

    public static abstract class PredicateMatcher extends CharMatcher {
        @Override
        @Deprecated
        public final boolean apply(Character obj) {
            // Unboxes the Character and defers to matches, so both entry points agree.
            return matches(((Character) obj).charValue());
        }
    }


    public static final class None extends NamedMatcher {
        public static final None INSTANCE = new None();

        public None() {
            super();
        }

        @Override
        public final int indexIn(CharSequence sequence, int start) {
            // Runs the same check on start as the general scan before reporting no match.
            Preconditions.checkPositionIndex(start, sequence.length());
            return -1;
        }

        @Override
        public final boolean matches(char c) {
            return false;
        }
    }

    public static abstract class NamedMatcher extends PredicateMatcher {
        public final String description;

        public NamedMatcher() {
            this.description = "CharMatcher.none()";
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }



}
