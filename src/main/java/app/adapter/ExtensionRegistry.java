/*
 * Interface with no methods that holds one shared DefaultRegistry constant.
 */
package app.adapter;

import app.registry.DefaultRegistry;

public interface ExtensionRegistry<I extends Identifiable> {

    DefaultRegistry DEFAULT_REGISTRY = new DefaultRegistry<>();

}
