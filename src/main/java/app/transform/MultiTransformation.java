/*
 * Applies a fixed, non-empty list of transformations in order, feeding each one the previous
 * output, and returns the last result. b() is called on each intermediate result that is neither
 * the caller's input nor the next output. The digest is every member's digest in list order, so
 * reordering the list changes it. Equality and hash come from the list.
 */
package app.transform;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import n4.x_2;

/** A transformation that applies multiple transformations in the given order. */
public final class MultiTransformation<T> implements Transformation<T> {

  public final List<Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations) {
    // An empty list is refused here, so transform always runs at least one member.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }

    // Arrays.asList gives a fixed-size list view of the varargs array.
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public final x_2<T> transform(
      com.bumptech.glide.g_2 context,
      x_2<T> resource,
      int outWidth,
      int outHeight) {
    x_2<T> previous = resource;

    for (Transformation<T> transformation : transformations) {
      x_2<T> transformed = transformation.transform(context, previous, outWidth, outHeight);

      // Example with A then B: A turns input r into r1, and r is skipped because it equals
      // resource; B returns r2, so r1.b() runs.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.b();
      }

      previous = transformed;
    }

    return previous;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<T> other = (MultiTransformation<T>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return transformations.hashCode();
  }
}
