/*
 * Types an item whose children are expandable items; its getParent returns no value.
 */
package app.adapter;

public interface ParentItem<T, S extends AdapterItem & Expandable> {

    void getParent();

}
