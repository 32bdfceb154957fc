/*
 * Resolves and caches text content for the app. resolveUrl sorts a target into one of three paths:
 * a bundled asset, a relative path rewritten onto the ConfigManager base URL, or an HTTP fetch
 * through fetchWithUserAgent. Fetched text is stored by saveCacheEntry as a small JSON object
 * holding an expiry time, in a file named by Md5Utils.digestHex of the target. cacheFileFor picks
 * the cache directory, and readCachedValue reads the entry back and drops it once it has expired.
 * The other helpers read, write, copy and delete files, with clearChildren and clearWritableFiles
 * emptying cache directories. The only in-memory state is the per-directory asset listing kept in
 * assetListCache.
 */
package android;

import android.text.TextUtils;
import android.util.Base64;

import com.github.catvod.net.OkHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class CacheUtils {
   /**
    * Compiled with flags 10, which is Pattern.CASE_INSENSITIVE (2) plus Pattern.MULTILINE (8).
    * resolveUrl calls find(), so a match anywhere in the target sends it down the fetch path
    * instead of the local-rewrite path.
    */
   public static final Pattern urlPattern = Pattern.compile(SharkSecrets.decodeInts(new int[]{12987, 35786, 16463, 6110, 54853, 34401, 30867, 12370, 64150, 40439, 23526, 4411, 42900, 58732, 14242, 26823, 41507, 59942, 27826, 43008, 57653, 14079}, 1407693246), 10);
   /**
    * Maps an asset directory to the Set of its file names. isInAssetList fills it lazily and
    * nothing in this class removes entries, so each directory is listed at most once per process.
    */
   public static final HashMap assetListCache = new HashMap();

   /**
    * Returns the absolute path of a fixed subdirectory of the app files dir, creating it first if
    * absent. The mkdirs result is not checked, so the path is returned even if creation did not
    * happen.
    */
   public static String getFilesSubdir() {
      File dir = new File(App.instance.getFilesDir().getAbsolutePath(), SharkSecrets.decodeInts(new int[]{12950, 35786, 16474, 6104, 54864}, 1407693246));
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return dir.getAbsolutePath();
   }

   public static String readFileText(String path) {
      // Every occurrence of a fixed token in the path is replaced by the files subdirectory
      // before opening, so callers can give a location relative to it.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path.replace(SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54799, 34400}, 1407693246), getFilesSubdir())))))) {
         StringBuilder builder = new StringBuilder();

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               return builder.toString();
            }

            builder.append(line);
            // readLine strips line terminators, so a fixed separator is appended after every line,
            // including the last one.
            builder.append(SharkSecrets.decodeInts(new int[]{13039}, 1407693246));
         }
      } catch (Exception e) {
         // Any failure, including a missing file, returns an empty string instead of throwing.
         return "";
      }
   }

   public static void clearCacheDirs() {
      // Both targets are fixed subdirectories of the internal cache dir, not the external dir that
      // cacheFileFor prefers.
      String firstPath = StringHelper.appendDecoded(new int[]{13002, 35787, 16465, 6081, 54870, 34350, 30938, 12390, 64221, 40364, 23459}, 1407693246, new StringBuilder().append(getInternalCacheDirPath()));
      String secondPath = StringHelper.appendDecoded(new int[]{13002, 35798, 16467, 6111, 54875, 34347, 30940, 12412, 64151}, 1407693246, new StringBuilder().append(getInternalCacheDirPath()));
      File firstDir = new File(firstPath);
      File secondDir = new File(secondPath);

      try {
         if (firstDir.exists()) {
            clearChildren(firstDir);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This directory has its own try block, so a failure while clearing the first directory does
      // not stop the second.
      try {
         if (secondDir.exists()) {
            clearChildren(secondDir);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static String fetchWithUserAgent(String url) {
      HashMap headers = new HashMap();
      String headerName = SharkSecrets.decodeInts(new int[]{12976, 35793, 16478, 6104, 54808, 34318, 30942, 12395, 64214, 40363}, 1407693246);
      String userAgent;
      // Only URLs with one fixed prefix get a random user agent from the asset table; every other
      // URL gets a single fixed value.
      if (url.startsWith(SharkSecrets.decodeInts(new int[]{12941, 35798, 16463, 6106, 54854, 34421, 30870, 12321, 64223, 40374, 23544, 4395, 42887, 58748, 14271, 26781, 41521, 59945, 27829, 43072}, 1407693246))) {
         // Picks a random entry from the bundled user agent table
         try (InputStream stream = App.instance.getAssets().open("ua.db")) {
            DataInputStream dataStream = new DataInputStream(stream);
            // The reads imply this asset layout: an int count, then count int offsets, then the
            // readUTF entries, with each offset measured from the end of the offset table.
            int count = dataStream.readInt();
            int index = (new Random()).nextInt(count);
            dataStream.skipBytes(index * 4);
            // After the chosen offset o is read, the stream sits just past it, so skipping o plus
            // the remaining (count - 1 - index) table ints lands on the entry. For example, with
            // count 3 and index 1: skip 4, read o, skip o + 4, ending at byte 16 + o.
            dataStream.skipBytes(dataStream.readInt() + (count - 1 - index) * 4);
            userAgent = dataStream.readUTF();
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing asset or a read failure falls back to this fixed literal user agent.
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36";
         } catch (IOException e) {
            e.printStackTrace();
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36";
         }
      } else {
         userAgent = SharkSecrets.decodeInts(new int[]{12938, 35785, 16467, 6110, 54849, 34367, 30870, 12349, 64150, 40430, 23481}, 1407693246);
      }

      headers.put(headerName, userAgent);
      // Anything thrown here propagates to the caller; resolveUrl catches it.
      return OkHttp.string(url, headers);
   }

   public static void writeCacheBytes(String name, byte[] data) {
      try {
         // The stored bytes are a fixed prefix followed directly by the data in Base64 with flag 8
         // (Base64.URL_SAFE), with no separator in between.
         byte[] prefix = SharkSecrets.decodeInts(new int[]{13002, 35725, 16511, 6136, 54885, 34326}, 1407693246).getBytes();
         byte[] encoded = Base64.encode(data, 8);
         byte[] combined = new byte[prefix.length + encoded.length];
         System.arraycopy(prefix, 0, combined, 0, prefix.length);
         System.arraycopy(encoded, 0, combined, prefix.length, encoded.length);
         // The caller's name gets a fixed prefix before cacheFileFor builds the path. Write
         // failures are only logged.
         writeBytes(combined, cacheFileFor(SharkSecrets.decodeInts(new int[]{12967, 35837}, 1407693246) + name));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static String readAsset(String name) {
      try (InputStream stream = App.instance.getAssets().open(name)) {
         // The whole asset is read in one call into a buffer sized by available() and decoded with
         // a fixed charset name. Any failure returns an empty string.
         byte[] data = new byte[stream.available()];
         stream.read(data);
         return new String(data, SharkSecrets.decodeInts(new int[]{12976, 35830, 16509, 6023, 54797}, 1407693246));
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Builds base + fixed segment + name + fixed suffix. The base is the external cache dir when it
    * exists and the internal one otherwise. Directories are not created and the file is not
    * checked for existence.
    */
   public static File cacheFileFor(String name) {
      File externalCacheDir = App.instance.getExternalCacheDir();
      String basePath;
      if (externalCacheDir == null) {
         basePath = getInternalCacheDirPath();
      } else {
         basePath = externalCacheDir.getAbsolutePath();
      }

      return new File(StringHelper.appendDecoded(new int[]{13003, 35784, 16456}, 1407693246, new StringBuilder().append(basePath).append(SharkSecrets.decodeInts(new int[]{13002, 35795, 16465, 6105, 54870, 34350, 30938, 12390, 64221, 40320}, 1407693246)).append(name)));
   }

   public static String getInternalCacheDirPath() {
      return App.instance.getCacheDir().getAbsolutePath();
   }

   /**
    * Uses the same fallback as cacheFileFor: when getExternalCacheDir returns null, for example
    * when shared storage is unavailable, the internal cache path is returned.
    */
   public static String getExternalCacheDirPath() {
      File externalCacheDir = App.instance.getExternalCacheDir();
      if (externalCacheDir == null) {
         return getInternalCacheDirPath();
      } else {
         return externalCacheDir.getAbsolutePath();
      }
   }

   /**
    * The listing for dir is stored even when listing fails: an IOException stores an empty set, so
    * later calls for that dir return false without trying again.
    */
   public static boolean isInAssetList(String name, String dir) {
      Set cached = (Set)assetListCache.get(dir);
      if (cached == null) {
         SharkSecrets.decodeInts(new int[]{12928, 35777, 16467, 6085, 54808, 3508, 11119, 12367, 64203, 40364, 23529, 4412, 42907, 58708, 14259, 26816, 41515}, 1407693246);
         int defaultIndex = SharkConfig.DEFAULT_INDEX;

         try {
            String[] files = App.instance.getAssets().list(dir);
            cached = new HashSet<>(Arrays.asList(files));
         } catch (IOException e) {
            cached = Collections.emptySet();
         }

         assetListCache.put(dir, cached);
      }

      // Only the name is trimmed, so " a.json " matches a listed "a.json"; the dir key is used
      // exactly as given.
      return cached.contains(name.trim());
   }

   public static void saveCacheEntry(String key, String value) {
      try {
         JSONObject entry = new JSONObject();
         // Expiry is stored as the current epoch seconds plus 604800 (7 × 86400, seven days), cast
         // to int. readCachedValue compares it against the epoch seconds at read time.
         entry.put(SharkSecrets.decodeInts(new int[]{12928, 35802, 16459, 6083, 54855, 34346, 30922}, 1407693246), (int)(System.currentTimeMillis() / 1000L + 604800L));
         entry.put(SharkSecrets.decodeInts(new int[]{12929, 35779, 16463, 6091}, 1407693246), value);
         // Overwrites any earlier entry for the same key through writeBytes.
         writeBytes(entry.toString().getBytes(), cacheFileFor(key));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads the file into a buffer sized by available() and returns null on an IOException.
    * readCachedValue's catch turns that null into an empty result.
    */
   public static byte[] readFileBytes(File file) {
      try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file))) {
         byte[] data = new byte[stream.available()];
         stream.read(data);
         return data;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the resolved text, or null when the target is unrecognised or a step throws. Bundled
    * assets return their text, or an empty string if reading fails.
    */
   public static String resolveUrl(String url) {
      String result = null;

      try {
         String target;
         // When the URL contains one of three fixed markers, the marker string itself, not the
         // full URL, becomes the target for the steps below.
         if (url.contains(SharkSecrets.decodeInts(new int[]{12930, 35776, 16464, 6020, 54879, 34364}, 1407693246))) {
            target = SharkSecrets.decodeInts(new int[]{12930, 35776, 16464, 6020, 54879, 34364}, 1407693246);
         } else if (url.contains(SharkSecrets.decodeInts(new int[]{22724, 60637, 16405, 6080, 54854}, 1407693246))) {
            target = SharkSecrets.decodeInts(new int[]{22724, 60637, 16405, 6080, 54854}, 1407693246);
         } else if (url.contains(SharkSecrets.decodeInts(new int[]{12934, 35779, 16463, 6020, 54879, 34364}, 1407693246))) {
            target = SharkSecrets.decodeInts(new int[]{12934, 35779, 16463, 6020, 54879, 34364}, 1407693246);
         } else {
            target = url;
         }

         SharkSecrets.decodeInts(new int[]{12928, 35777, 16467, 6085, 54808, 34339, 30934, 12399, 64220, 40338, 23523, 4396, 42909, 58740, 14271, 26771}, 1407693246);
         int defaultIndex = SharkConfig.DEFAULT_INDEX;

         // A target that does not match urlPattern is treated as local: an asset prefix, a name
         // listed in a fixed asset directory, or one of three path forms rewritten into a
         // fetchable URL. Anything else returns null.
         if (!urlPattern.matcher(target).find()) {
            if (target.startsWith(SharkSecrets.decodeInts(new int[]{12932, 35793, 16456, 6095, 54849, 34364, 30851, 12321, 64151}, 1407693246))) {
               // Drops the first 9 characters and reads the remainder as an asset path.
               return readAsset(target.substring(9));
            }

            if (isInAssetList(target, SharkSecrets.decodeInts(new int[]{12943, 35793, 16404, 6086, 54876, 34349}, 1407693246))) {
               return readAsset(SharkSecrets.decodeInts(new int[]{12943, 35793, 16404, 6086, 54876, 34349, 30870}, 1407693246) + target);
            }

            if (target.startsWith(SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54799, 34400, 30870}, 1407693246))) {
               // The prefix is stripped from the rest of the target, which is then joined to the
               // ConfigManager base URL with a fixed separator.
               String baseUrl = ConfigManager.getInstance().getBaseUrl(true);
               String separator = SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54810}, 1407693246);
               String rest = target.replace(SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54799, 34400, 30870, 12321}, 1407693246), "");
               target = baseUrl + separator + rest.replace(SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54799, 34400, 30870}, 1407693246), "");
            } else {
               StringBuilder builder;
               if (target.startsWith(SharkSecrets.decodeInts(new int[]{12934, 35790, 16474, 6084, 54799, 34400, 30870, 12386, 64215, 40380, 23533, 4388, 42880, 58743, 14249, 26823, 41584}, 1407693246))) {
                  builder = new StringBuilder();
                  builder.append(ConfigManager.getInstance().getBaseUrl(true));
                  builder.append(SharkSecrets.decodeInts(new int[]{12931, 35787, 16471, 6095, 54810}, 1407693246));
                  builder.append(target.replace(SharkSecrets.decodeInts(new int[]{12934, 35790, 16474, 6084, 54799, 34400, 30870, 12386, 64215, 40380, 23533, 4388, 42880, 58743, 14249, 26823, 41584}, 1407693246), ""));
               } else {
                  if (!target.startsWith(SharkSecrets.decodeInts(new int[]{12934, 35790, 16474, 6084, 54799, 34400, 30870}, 1407693246))) {
                     return null;
                  }

                  // Drops the first 7 characters and splits the rest at its first '/' (char 47).
                  // The part before the slash follows a fixed scheme prefix, and the part after it
                  // follows a fixed path segment.
                  String path = target.substring(7);
                  int slashIndex = path.indexOf(47);
                  builder = new StringBuilder();
                  builder.append(SharkSecrets.decodeInts(new int[]{12941, 35798, 16463, 6106, 54799, 34400, 30870}, 1407693246));
                  builder.append(path.substring(0, slashIndex));
                  builder.append(SharkSecrets.decodeInts(new int[]{13002, 35780, 16466, 6086, 54864, 34400}, 1407693246));
                  builder.append(path.substring(slashIndex + 1));
               }

               // A rewritten target leaves this chain and is fetched directly at the end, never
               // through the local cache.
               target = builder.toString();
            }
         } else if (!(Boolean)Hawk.get(SharkSecrets.decodeInts(new int[]{12929, 35783, 16473, 6111, 54866, 34320, 30934, 12414, 64221, 40369}, 1407693246), false)) {
            // Serve from the local cache and fetch only when nothing is cached
            result = readCachedValue(Md5Utils.digestHex(target));
            if (CharSequenceUtils.isEmpty(result)) {
               String fetched = fetchWithUserAgent(target);
               if (!TextUtils.isEmpty(fetched)) {
                  // Only a non-empty response is cached under the target's digest, so an empty
                  // reply is fetched again on the next call.
                  saveCacheEntry(Md5Utils.digestHex(target), fetched);
               }

               result = fetched;
            }

            return result;
         }

         // Reached by rewritten local targets, and by matching URLs when the Hawk flag is true.
         // Both bypass the cache and leave the response unstored.
         result = fetchWithUserAgent(target);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Copies in 1024-byte chunks until read returns -1 (or 0), overwriting destination. Both
    * streams are closed in finally, and IOExceptions propagate to the caller.
    */
   public static void copyFile(File source, File destination) throws IOException {
      FileInputStream in = null;
      FileOutputStream out = null;

      try {
         in = new FileInputStream(source);
         out = new FileOutputStream(destination);

         byte[] buffer = new byte[1024];
         while (true) {
            int read = in.read(buffer);
            if (read <= 0) {
               break;
            }

            out.write(buffer, 0, read);
         }
      } finally {
         if (in != null) {
            in.close();
         }

         if (out != null) {
            out.close();
         }
      }

   }

   /**
    * Strips everything up to the last platform separator and everything from the first '.' (char
    * 46). For example, "/a/b/movie.part1.mp4" gives "movie". A name with no dot is returned whole,
    * and null or empty input gives "".
    */
   public static String getFileBaseName(String path) {
      if (TextUtils.isEmpty(path)) {
         return "";
      } else {
         String name = path;
         int separatorIndex = path.lastIndexOf(File.separatorChar);
         if (separatorIndex != -1) {
            name = path.substring(separatorIndex + 1);
         }

         int dotIndex = name.indexOf(46);
         if (dotIndex != -1) {
            name = name.substring(0, dotIndex);
         }

         return name;
      }
   }

   /**
    * Works depth-first: children are deleted before their directory, because File.delete fails on
    * a directory that is not empty. Delete results are ignored.
    */
   public static void deleteRecursively(File file) {
      if (file.exists()) {
         if (file.isDirectory()) {
            File[] children = file.listFiles();
            int count = children.length;

            for(int i = 0; i < count; ++i) {
               deleteRecursively(children[i]);
            }
         }

         file.delete();
      }
   }

   /**
    * Deletes any existing file first, then writes the data in one call. A missing parent directory
    * makes FileOutputStream throw, so the method returns false instead of creating the directory.
    */
   public static boolean writeBytes(byte[] data, File file) {
      try {
         if (file.exists()) {
            file.delete();
         }

         OutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
         stream.write(data);
         stream.close();
         return true;
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Deletes writable files and writable empty directories. A directory's emptiness is checked
    * before recursing, so a directory that had children stays in place after they are removed.
    */
   public static void clearWritableFiles(File file) {
      if (!file.exists()) {
         return;
      }

      if (file.isFile()) {
         if (file.canWrite()) {
            file.delete();
         }

         return;
      }

      if (file.isDirectory()) {
         File[] children = file.listFiles();
         if (children != null && children.length != 0) {
            int count = children.length;

            for(int i = 0; i < count; ++i) {
               clearWritableFiles(children[i]);
            }
         } else if (file.canWrite()) {
            file.delete();
         }
      }

   }

   /**
    * Reads the JSON entry written by saveCacheEntry. A missing or empty file, unparsable JSON or a
    * missing field all end up as an empty string, through the checks or the catch.
    */
   public static String readCachedValue(String key) {
      try {
         File file = cacheFileFor(key);
         String content;
         if (file.exists()) {
            content = new String(readFileBytes(file));
         } else {
            content = "";
         }

         if (TextUtils.isEmpty(content)) {
            return "";
         } else {
            JsonObject parsed = (JsonObject)(new Gson()).fromJson(content, JsonObject.class);
            JsonObject entry = parsed.getAsJsonObject();
            // Expired entries are removed but their value is still returned this time
            if (entry.get(SharkSecrets.decodeInts(new int[]{12928, 35802, 16459, 6083, 54855, 34346, 30922}, 1407693246)).getAsInt() <= System.currentTimeMillis() / 1000L) {
               deleteRecursively(cacheFileFor(key));
            }

            return entry.get(SharkSecrets.decodeInts(new int[]{12929, 35779, 16463, 6091}, 1407693246)).getAsString();
         }
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Calls clearWritableFiles on each direct child, catching errors per child so one failure does
    * not stop the rest. The directory itself is kept, and a null listing does nothing.
    */
   public static void clearChildren(File dir) {
      if (dir.exists()) {
         File[] children = dir.listFiles();
         if (children != null) {
             if (children.length == 0) {
                 return;
             }
            int count = children.length;

            for(int i = 0; i < count; ++i) {
                try {
                    clearWritableFiles(children[i]);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
         }
      }

   }
}
