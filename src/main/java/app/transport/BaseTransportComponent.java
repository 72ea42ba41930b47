/*
 * Root of the hand-wired transport component: it lists the Dagger modules it draws on and closes
 * the shared event store when the component is closed.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendRegistryModule;
import com.google.android.datatransport.runtime.dagger.Component;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule;
import com.google.android.datatransport.runtime.time.TimeModule;

import java.io.Closeable;
import java.io.IOException;

@Component(modules = {BackendRegistryModule.class, EventStoreModule.class, TransportModule.class, SchedulingModule.class, SchedulingConfigModule.class, TimeModule.class})
public abstract class BaseTransportComponent implements Closeable {

    // Works only when this instance is a TransportRuntimeComponent, since any other subclass fails
    // the cast. The event store provider yields a single instance, so this closes the store that
    // every consumer uses.
    @Override
    public final void close() throws IOException {
        ((EventStore) ((TransportRuntimeComponent) this).eventStore.get()).close();
    }

}
