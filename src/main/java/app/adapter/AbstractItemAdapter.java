/*
 * Records, on the shared AdapterHost, one sample item for each view type it meets, and collects
 * the sub-item hooks of any item whose type is seen for the first time.
 */
package app.adapter;

import android.util.SparseArray;

import app.registry.TypeRegistry;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractItemAdapter<Item extends AdapterItem> implements ChildAdapter<Item> {
    /**
     * Host that owns the type registry and the hook list; while it is null, registerItems does
     * nothing.
     */
    public AdapterHost<Item> adapter;
    public int anchorPosition = -1;

    // Registers the type of each item once and collects the hooks of newly registered items
    public final void registerItems(Iterable<Item> items) {
        if (items != null) {
            if (adapter != null) {
                for (Item item : items) {
                    AdapterHost<Item> host = adapter;
                    if (host.typeRegistry == null) {
                        host.typeRegistry = new TypeRegistry<>();
                    }
                    SparseArray typeInstances = host.typeRegistry.typeInstances;
                    boolean registered;
                    // Only the first item of a given type is stored; later items of that type are
                    // skipped, and so are their sub items. Example: items typed 1, 1, 2 store the
                    // first and third.
                    if (typeInstances.indexOfKey(item.getType()) < 0) {
                        typeInstances.put(item.getType(), item);
                        registered = true;
                    } else {
                        registered = false;
                    }
                    if (registered && item instanceof SubItemProvider) {
                        List subItems = ((SubItemProvider) item).getSubItems();
                        if (subItems == null) {
                            // A null sub-item list adds no hooks; continue moves straight on to
                            // the next item.
                            continue;
                        }
                        if (host.itemHooks == null) {
                            host.itemHooks = new LinkedList<>();
                        }
                        host.itemHooks.addAll(subItems);
                    }
                }
            }
        }
    }

}
