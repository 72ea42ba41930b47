/*
 * Empty module in the component's module list; it adds no bindings.
 */
package app.transport;

import com.google.android.datatransport.runtime.dagger.Module;

@Module
public abstract class TransportModule {
}
