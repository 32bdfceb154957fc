/*
 * Wraps another KeyIvSource and, on every read, checks the returned key or IV against the lengths
 * in a CryptoConfig. The array goes back to the caller unchanged when its length matches and is
 * never returned when it does not.
 */
package android;

import com.facebook.crypto.CryptoConfig;

// Checks that the key and IV of the wrapped source have the lengths the cipher spec expects.
public final class ValidatingKeyIvSource implements KeyIvSource {
   public final KeyIvSource source;
   public final CryptoConfig spec;

   public ValidatingKeyIvSource(KeyIvSource source, CryptoConfig spec) {
      this.source = source;
      this.spec = spec;
   }

   /**
    * The message puts the label, the expected length and the actual length in that order. For
    * example, a 16-byte expectation and a 32-byte key give "Key should be 16 bytes long but is
    * 32". A null array fails on bytes.length with a NullPointerException instead.
    */
   public final void checkLength(byte[] bytes, int expectedLength, String label) {
      if (bytes.length != expectedLength) {
         StringBuilder message = new StringBuilder();
         message.append(label);
         message.append(" should be ");
         message.append(expectedLength);
         message.append(" bytes long but is ");
         message.append(bytes.length);
         throw new IllegalStateException(message.toString());
      }
   }

   @Override
   public final byte[] getKey() throws SettingsException {
      // Each call asks the wrapped source again and checks the result again, so a source whose
      // output changes is checked every time.
      byte[] key = this.source.getKey();
      this.checkLength(key, this.spec.keyLength, "Key");
      return key;
   }

   @Override
   public final byte[] getIv() throws SettingsException {
      byte[] iv = this.source.getIv();
      this.checkLength(iv, this.spec.ivLength, "IV");
      return iv;
   }
}
