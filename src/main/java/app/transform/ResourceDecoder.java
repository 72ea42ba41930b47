/*
 * A two-step decoder: handles reports whether a source is accepted, and decode produces the result
 * at a given size.
 */
package app.transform;

import java.io.IOException;

import n4.x_2;

public interface ResourceDecoder<T, Z> {
  boolean handles(T source, Options options) throws IOException;

  x_2<Z> decode(T source, int width, int height, Options options) throws IOException;
}
