/*
 * Describes a named option with an optional value and an Updater that can write option data into a
 * MessageDigest. Identity rests on the key alone: equals and hashCode read only key. Two options
 * with the same key but different values or updaters are therefore equal and occupy one slot in a
 * map or set.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
  public final T value;
  public final Updater<T> updater;
  public final String key;
  public volatile byte[] keyBytes;

  /**
   * This shared updater ignores all its arguments, so options made with of or ofKey contribute
   * nothing to a digest.
   */
  public static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest) {}
      };

  /**
   * TextUtils.isEmpty treats null and the empty string alike, so both throw here.
   */
  public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
    // The unchecked cast holds because EMPTY_UPDATER never reads its value argument.
    return new Option<>(key, value, (Updater<T>) EMPTY_UPDATER);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option<T> ofKey(@NonNull String key) {
    // ofKey leaves value null, so code that reads value from such an option must handle null.
    return new Option<>(key, null, (Updater<T>) EMPTY_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface Updater<T> {
    void update(
        @NonNull byte[] key, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
