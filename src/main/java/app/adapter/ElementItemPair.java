/*
 * Interface with no methods that exposes one shared, empty anonymous instance.
 */
package app.adapter;

public interface ElementItemPair<Element, Item> {
    ElementItemPair<AdapterItem, AdapterItem> DEFAULT_INSTANCE = new ElementItemPair<AdapterItem, AdapterItem>() {
    };
}
