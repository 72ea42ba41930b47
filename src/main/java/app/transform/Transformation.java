/*
 * A Key that maps one resource to another at the requested output size.
 */
package app.transform;

import n4.x_2;

public interface Transformation<T> extends Key {
  x_2<T> transform(com.bumptech.glide.g_2 context, x_2<T> resource, int outWidth, int outHeight);
}
