/*
 * Builds an int table when the class loads, sized by MiscStringArrayUtils.intArray(6), and stores the
 * values 1 to 6 at the slots MiscStringArrayUtils.throwIfZero gives. Each store is guarded, so a
 * NoSuchFieldError skips only that entry and leaves its slot at 0.
 */
package android;

public final class ValueMap {
   public static final int[] ordinalMap;

   static {
      ordinalMap = new int[MiscStringArrayUtils.intArray(6).length];

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(4)] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(1)] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(2)] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(3)] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(5)] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[MiscStringArrayUtils.throwIfZero(6)] = 6;
      } catch (NoSuchFieldError e) {
      }

   }
}
