/*
 * Lets an item hand over a list of hooks, which registerItems collects when it first sees that
 * item's type.
 */
package app.adapter;

import app.extensions.ItemHook;

import java.util.List;

public interface SubItemProvider<Item extends AdapterItem> {
    public List<ItemHook<Item>> getSubItems();
}
