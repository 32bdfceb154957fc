/*
 * Joins a pass-through GIF encoder and transcoder with unrelated static helpers. As an encoder it
 * writes the GIF decoder's raw bytes to a file, and as a transcoder it returns its input
 * unchanged. The static helpers parse Base64 RSA keys and encrypt or decrypt strings with them,
 * either in one cipher call or block by block, and return null on any failure. The rest are
 * argument checks that throw with formatted messages, plus clamped getters and setters for
 * settings kept in Hawk, where each getter and setter pair builds its key from the same arrays.
 */
package android;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.common.base.Preconditions;

public final class AppConfig2 implements ResourceEncoder, ResourceTranscoder {
   /**
    * One shared instance; the class keeps no per-instance state.
    */
   public static final AppConfig2 INSTANCE = new AppConfig2();
   /**
    * Sixteen opaque colours as #rrggbb strings, the first being white.
    */
   public static final String[] COLORS = {"#ffffff", "#70f3ff", "#44cef6", "#3eede7", "#00e079", "#2edfa3", "#bce672",
           "#fff143", "#ffa631", "#ff7500", "#ff4e20", "#ff2d51", "#ef7a82", "#ff0097", "#b0a4e3", "#4b5cc4"};

   @NonNull
   @Override
   public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
      return EncodeStrategy.SOURCE;
   }

   @Nullable
   @Override
   public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
      return resource;
   }

   @Override
   public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
      GifDrawable drawable = (GifDrawable) ((Resource) data).get();

      boolean written;
      try {
         // The stored GIF bytes are copied as they are, with no re-encoding; the read-only view
         // has its own position, so writing does not move the decoder's buffer.
         ByteBufferUtil.toFile(drawable.getBuffer(), file);
         written = true;
      } catch (IOException e) {
         // This only asks whether tag "GifEncoder" is loggable at level 5 (Log.WARN) and logs
         // nothing; the result is false.
         Log.isLoggable("GifEncoder", 5);
         written = false;
      }

      return written;
   }

   public static PrivateKey parsePrivateKey(String privateKey) {
      Throwable error;
      try {
         // Flag 2 is Base64.NO_WRAP, and the decoded bytes must be a PKCS#8 key; each failure
         // below prints a stack trace and yields null.
         return KeyFactory.getInstance("RSA")
                 .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey.getBytes(), 2)));
      } catch (NoSuchAlgorithmException e) {
         error = new Exception("\u65e0\u6b64\u7b97\u6cd5");
      } catch (InvalidKeySpecException e) {
         error = new Exception("\u79c1\u94a5\u975e\u6cd5");
      } catch (NullPointerException e) {
         // A null key string fails at getBytes and ends up here.
         error = new Exception("\u79c1\u94a5\u6570\u636e\u4e3a\u7a7a");
      }
      error.printStackTrace();
      error.toString();
      return null;
   }

   public static PublicKey parsePublicKey(String publicKey) {
      Throwable error;
      try {
         // Same flow as parsePrivateKey, but the decoded bytes must be an X.509
         // SubjectPublicKeyInfo key.
         return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey.getBytes(), 2)));
      } catch (NoSuchAlgorithmException e) {
         error = new Exception("\u65e0\u6b64\u7b97\u6cd5");
      } catch (InvalidKeySpecException e) {
         error = new Exception("\u516c\u94a5\u975e\u6cd5");
      } catch (NullPointerException e) {
         error = new Exception("\u516c\u94a5\u6570\u636e\u4e3a\u7a7a");
      }
      error.printStackTrace();
      error.toString();
      return null;
   }

   // With keyPairType 1 the input is processed in one block, otherwise in key-sized chunks.
   public static String rsaEncryptPublic(String data, String publicKey, String algorithm,
                                         int keyPairType, boolean cacheEnabled) {
      try {
         byte[] bytes = data.getBytes("UTF-8");
         Cipher cipher = Cipher.getInstance(algorithm);
         RSAPublicKey key = (RSAPublicKey) parsePublicKey(publicKey);
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, key);
         if (keyPairType == 1) {
            return Base64.encodeToString(cipher.doFinal(bytes), 2);
         }
         // 117 is the PKCS#1 v1.5 plaintext limit for a 1024-bit key, which is 128 bytes minus 11
         // of padding; with cacheEnabled and a 2048-bit key it becomes 2048/8 - 11 = 245.
         int blockSize = 117;
         if (cacheEnabled) {
            blockSize = key.getModulus().bitLength() / 8 - 11;
         }
         int length = bytes.length;
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         int offset = 0;
         int count = 0;
         while (true) {
            int remaining = length - offset;
            if (remaining <= 0) {
               break;
            }
            byte[] chunk;
            if (remaining > blockSize) {
               chunk = cipher.doFinal(bytes, offset, blockSize);
            } else {
               chunk = cipher.doFinal(bytes, offset, remaining);
            }
            stream.write(chunk, 0, chunk.length);
            count++;
            // Example: 300 bytes with blockSize 117 give chunks of 117, 117 and 66 at offsets 0,
            // 117 and 234, and offset 351 ends the loop; with PKCS#1 padding and a 1024-bit key
            // each chunk encrypts to 128 bytes, 384 in all.
            offset = count * blockSize;
         }
         byte[] encrypted = stream.toByteArray();
         stream.close();
         // NO_WRAP, so the Base64 result has no line breaks.
         return Base64.encodeToString(encrypted, 2);
      } catch (Exception e) {
         e.printStackTrace();
         e.toString();
         return null;
      }
   }

   /**
    * The same chunking as rsaEncryptPublic, but with the private key; rsaDecryptPublic reverses
    * it.
    */
   public static String rsaEncryptPrivate(String data, String privateKey, String algorithm,
                                          int keyPairType, boolean cacheEnabled) {
      try {
         byte[] bytes = data.getBytes("UTF-8");
         Cipher cipher = Cipher.getInstance(algorithm);
         RSAPrivateKey key = (RSAPrivateKey) parsePrivateKey(privateKey);
         cipher.init(1, key);
         if (keyPairType == 1) {
            return Base64.encodeToString(cipher.doFinal(bytes), 2);
         }
         int blockSize = 117;
         if (cacheEnabled) {
            blockSize = key.getModulus().bitLength() / 8 - 11;
         }
         int length = bytes.length;
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         int offset = 0;
         int count = 0;
         while (true) {
            int remaining = length - offset;
            if (remaining <= 0) {
               break;
            }
            byte[] chunk;
            if (remaining > blockSize) {
               chunk = cipher.doFinal(bytes, offset, blockSize);
            } else {
               chunk = cipher.doFinal(bytes, offset, remaining);
            }
            stream.write(chunk, 0, chunk.length);
            count++;
            offset = count * blockSize;
         }
         byte[] encrypted = stream.toByteArray();
         stream.close();
         return Base64.encodeToString(encrypted, 2);
      } catch (Exception e) {
         e.printStackTrace();
         e.toString();
         return null;
      }
   }

   public static String rsaDecryptPrivate(String data, String privateKey, String algorithm,
                                          int keyPairType, boolean cacheEnabled) {
      try {
         byte[] encrypted = Base64.decode(data.getBytes(), 2);
         Cipher cipher = Cipher.getInstance(algorithm);
         RSAPrivateKey key = (RSAPrivateKey) parsePrivateKey(privateKey);
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(2, key);
         if (keyPairType == 1) {
            // new String uses the platform default charset, while the chunked path below decodes
            // as UTF-8.
            return new String(cipher.doFinal(encrypted));
         }
         // Decryption consumes whole ciphertext blocks: 128 bytes for a 1024-bit key, or the
         // modulus size in bytes when cacheEnabled, for example 256 for 2048 bits, so 384 input
         // bytes become three calls.
         int blockSize = 128;
         if (cacheEnabled) {
            blockSize = key.getModulus().bitLength() / 8;
         }
         int length = encrypted.length;
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         int offset = 0;
         int count = 0;
         while (true) {
            int remaining = length - offset;
            if (remaining <= 0) {
               break;
            }
            byte[] chunk;
            if (remaining > blockSize) {
               chunk = cipher.doFinal(encrypted, offset, blockSize);
            } else {
               chunk = cipher.doFinal(encrypted, offset, remaining);
            }
            stream.write(chunk, 0, chunk.length);
            count++;
            offset = count * blockSize;
         }
         // Closing a ByteArrayOutputStream has no effect, so toString still reads the collected
         // bytes.
         stream.close();
         return stream.toString("UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         e.toString();
         return null;
      }
   }

   /**
    * Mirrors rsaDecryptPrivate with the public key and reverses rsaEncryptPrivate.
    */
   public static String rsaDecryptPublic(String data, String publicKey, String algorithm,
                                         int keyPairType, boolean cacheEnabled) {
      try {
         byte[] encrypted = Base64.decode(data.getBytes(), 2);
         Cipher cipher = Cipher.getInstance(algorithm);
         RSAPublicKey key = (RSAPublicKey) parsePublicKey(publicKey);
         cipher.init(2, key);
         if (keyPairType == 1) {
            return new String(cipher.doFinal(encrypted));
         }
         int blockSize = 128;
         if (cacheEnabled) {
            blockSize = key.getModulus().bitLength() / 8;
         }
         int length = encrypted.length;
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         int offset = 0;
         int count = 0;
         while (true) {
            int remaining = length - offset;
            if (remaining <= 0) {
               break;
            }
            byte[] chunk;
            if (remaining > blockSize) {
               chunk = cipher.doFinal(encrypted, offset, blockSize);
            } else {
               chunk = cipher.doFinal(encrypted, offset, remaining);
            }
            stream.write(chunk, 0, chunk.length);
            count++;
            offset = count * blockSize;
         }
         stream.close();
         return stream.toString("UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         e.toString();
         return null;
      }
   }

   /**
    * The key is checked first, so when both are null the message reports the key.
    */
   public static void checkEntryNotNull(Object key, Object value) {
      if (key == null) {
         String valueText = String.valueOf(value);
         // 24 is the length of "null key in entry: null=", so the builder needs no growth.
         int capacity = valueText.length() + 24;
         String message = new StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString();
         throw new NullPointerException(message);
      }
      if (value == null) {
         String keyText = String.valueOf(key);
         // 26 is the 21 characters of "null value in entry: " plus the 5 of "=null".
         String message = MiscStringArrayUtils.concatWithCapacity(keyText.length() + 26, "null value in entry: ", keyText, "=null");
         throw new NullPointerException(message);
      }
   }

   @CanIgnoreReturnValue
   public static int checkNonnegative(int value, String name) {
      // Zero passes; the value is returned so callers can use the check inline.
      if (value < 0) {
         // The message text around the number is 29 characters, and 11 more fits the longest int,
         // "-2147483648".
         int capacity = name.length() + 40;
         String message = new StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString();
         throw new IllegalArgumentException(message);
      }
      return value;
   }

   public static void checkRemove(boolean canRemove) {
      // Hands the flag and message to Preconditions.checkState, which is expected to throw when the flag
      // is false.
      Preconditions.checkState(canRemove, "no calls to next() since the last call to remove()");
   }

   public static void setCount(int count) {
      // Stores count clamped to 1..15, so 0 becomes 1 and 20 becomes 15.
      Hawk.put(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12781, 31062, 46073, 54457, 4825,
              22552, 61119, 44100}, -68669909), Math.max(1, Math.min(count, 15)));
   }

   public static int getCount() {
      // Returns 3 when nothing has been stored under the key.
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12781, 31062, 46073, 54457,
              4825, 22552, 61119, 44100}, -68669909), Integer.valueOf(3)).intValue();
   }

   public static float getAlpha() {
      // Returns 0.9 when unset; setAlpha keeps stored values within 0.1..1.0.
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12769, 31067, 46065, 54414,
              4820}, -68669909), Float.valueOf(0.9F)).floatValue();
   }

   public static void setAlpha(float alpha) {
      // Example: 1.4 is stored as 1.0 and 0.05 as 0.1.
      Hawk.put(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12769, 31067, 46065, 54414, 4820},
              -68669909), Math.max(0.1F, Math.min(alpha, 1.0F)));
   }

   public static float getScale() {
      // Returns 0.8 when unset; setScale keeps stored values within 0.6..2.0.
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12787, 31070, 46075, 54403,
              4842, 22530, 61106, 44096, 32399, 8687}, -68669909), Float.valueOf(0.8F)).floatValue();
   }

   public static void setScale(float scale) {
      Hawk.put(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12787, 31070, 46075, 54403, 4842,
              22530, 61106, 44096, 32399, 8687}, -68669909), Math.max(0.6F, Math.min(scale, 2.0F)));
   }

   public static float getSpeed() {
      // Returns 1.5 when nothing is stored.
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12787, 31047, 46052, 54403,
              4817}, -68669909), Float.valueOf(1.5F)).floatValue();
   }

   public static void setSpeed(float speed) {
      Hawk.put(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12787, 31047, 46052, 54403,
              4817}, -68669909), speed);
   }

   public static boolean isEnabled() {
      // Defaults to true, while isOptionEnabled defaults to false.
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12783, 31047, 46052, 54408},
              -68669909), Boolean.TRUE).booleanValue();
   }

   /** The same setting as isEnabled. */
   public static boolean isAutoPlay() {
      return isEnabled();
   }

   public static boolean isOptionEnabled() {
      return Hawk.get(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12786, 31062, 46063, 54402,
              4826, 22556, 61070, 44098, 32396, 8678, 60169, 41735}, -68669909), Boolean.FALSE).booleanValue();
   }

   public static void setOptionEnabled(boolean enabled) {
      Hawk.put(SharkSecrets.r(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12786, 31062, 46063, 54402,
              4826, 22556, 61070, 44098, 32396, 8678, 60169, 41735}, -68669909), enabled);
   }
}
