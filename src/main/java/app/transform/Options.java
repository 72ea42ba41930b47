/*
 * Stores option values in values and answers lookups, falling back to an option's default.
 * updateDigest walks every stored entry. For each, it encodes the option's key in CHARSET, caches
 * the bytes on the Option so later digests reuse them, and lets the option's updater add key and
 * value. Options from Option.memory add nothing to the digest.
 */
package app.transform;

import java.security.MessageDigest;

/**
 * A collection of {@link Option}s and their values.
 *
 * @see Option
 */
public final class Options implements Key {
  public final h5.b_2 values = new h5.b_2<>();

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.h; i++) {
      Option option = (Option) values.i(i);
      Object value = values.m(i);

      Option.CacheKeyUpdater updater = option.updater;
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public final <T> T get(Option<T> option) {
    // The containsKey test makes an explicitly stored null come back as null instead of the
    // option's default.
    return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{values=" + values + '}';
  }
}
