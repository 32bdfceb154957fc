/*
 * Builds an int table when the class loads, sized by Type.copyFirstSequence(6), and stores the
 * values 1 to 6 at the slots Type.decrementNonZero gives. Each store is guarded, so a
 * NoSuchFieldError skips only that entry and leaves its slot at 0.
 */
package android;

public final class ValueMap {
   public static final int[] ordinalMap;

   static {
      ordinalMap = new int[Type.copyFirstSequence(6).length];

      try {
         ordinalMap[Type.decrementNonZero(4)] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[Type.decrementNonZero(1)] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[Type.decrementNonZero(2)] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[Type.decrementNonZero(3)] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[Type.decrementNonZero(5)] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[Type.decrementNonZero(6)] = 6;
      } catch (NoSuchFieldError e) {
      }

   }
}
