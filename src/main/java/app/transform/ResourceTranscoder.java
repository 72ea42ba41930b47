/*
 * An encoder of x_2 values that also reports its EncodeStrategy for given Options.
 */
package app.transform;

import n4.x_2;

public interface ResourceTranscoder<T> extends ResourceEncoder<x_2<T>> {

  EncodeStrategy getEncodeStrategy(Options options);
}
