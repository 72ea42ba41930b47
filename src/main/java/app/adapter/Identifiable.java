/*
 * Gives an item a long identifier and a lookup that returns a position result for an identifier.
 */
package app.adapter;

import app.results.ItemResult;

public interface Identifiable<T> {

    long getIdentifier();

    ItemResult findPosition(long identifier);
}
