/*
 * Sets DEFAULT_INDEX to 0 and then, while the class loads, passes a fixed int array and int key to
 * SharkSecrets.decodeInts.
 */
package android;

import com.beldero.shark.SharkSecrets;

public final class SharkConfig {

   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      // The result is discarded; the call runs for its side effects on class load.
      SharkSecrets.decodeInts(new int[]{45568, 2904, 49363, 38720, 22148, 1697, 63568, 45308, 31312, 7466, 56189, 37297}, -1704630200);
   }
}
