package app.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A keyed value with a default, used as a key in {@link Options}.
 *
 * @param <T> The type of the value.
 */
public final class Option<T> {
  public final CacheKeyUpdater<T> updater;
  public final String key;
  /**
   * The default, which Options.get returns when this option was never set.
   */
  public final T value;
  // Bytes of the key, computed on first use.
  public volatile byte[] keyBytes;

  /** Returns a new option whose value is not added to digests. */
  public static Option memory(Object defaultValue, String key) {
    // Uses NO_OP_UPDATER, so neither key nor value of this option reaches a digest.
    return new Option<>(key, defaultValue, NO_OP_UPDATER);
  }

  public Option(
      String key,
      T defaultValue,
      CacheKeyUpdater<T> cacheKeyUpdater) {
    // TextUtils.isEmpty covers both null and "", so either key is rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = defaultValue;
    this.updater = cacheKeyUpdater;
  }

  public static final CacheKeyUpdater<Object> NO_OP_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public final void update(
            byte[] keyBytes,
            Object value,
            MessageDigest messageDigest) {}
      };

  @Override
  public final String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  @Override
  public final boolean equals(Object o) {
    // Equality and hash use the key only; options sharing a key but differing in default or
    // updater are equal.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }

  /**
   * Adds the key bytes and value of an {@link Option} to a digest.
   *
   * @param <T> The type of the value.
   */
  public interface CacheKeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
