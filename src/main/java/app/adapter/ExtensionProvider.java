/*
 * Supplies the expandable and selectable extensions for one item type.
 */
package app.adapter;

import app.extensions.ItemExtension;

public interface ExtensionProvider<Item extends AdapterItem> {
    ItemExtension<Item> getExpandableExtension();
    ItemExtension<Item> getSelectableExtension();
}
