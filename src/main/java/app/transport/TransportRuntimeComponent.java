/*
 * Builds the transport runtime's object graph by hand from library factories. The constructor
 * wires providers in dependency order: the context first, then the backend registry, schema
 * manager and event store, then the work scheduler, and finally the scheduler, uploader and work
 * initializer that feed the runtime. Providers wrapped in DoubleCheck create their object once and
 * give the same instance to every consumer, while the plain factories build a new object on each
 * get. Closing the component closes the single event store.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TransportRuntimeComponent extends BaseTransportComponent {

    // tasksExecutor
    public Provider<Executor> executor = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

    // BackendRegistry
    public Provider metadataBackendRegistry;

    // Context
    public Factory contextFactory;

    // SchemaManager
    public SchemaManager_Factory schemaManager;

    // EventStore
    public Provider<String> packageName;

    /**
     * Single-instance provider, shared by the schedulers and the uploader and closed by close().
     */
    public Provider<SQLiteEventStore> eventStore;

    /**
     * Plain factory, so each get yields a new scheduler built on the shared store.
     */
    public SchedulingModule_WorkSchedulerFactory workScheduler;

    public WorkInitializer_Factory workInitializer;
    public Uploader_Factory uploader;
    public DefaultScheduler_Factory defaultScheduler;

    public Provider<TransportRuntime> transportRuntime;

    /**
     * The executor field is initialized at its declaration, which runs before this body, so it is
     * ready for the schedulers wired below.
     */
    public TransportRuntimeComponent(Context context) {
        // Wraps the given context so it can be injected like any other provider; every factory
        // below that needs a context uses it.
        Factory<Context> contextInstanceFactory = InstanceFactory.create(context);
        this.contextFactory = contextInstanceFactory;
        // Combines the context with the event and uptime clocks for the backend registry.
        CreationContextFactory_Factory creationContextFactory = CreationContextFactory_Factory.create(contextInstanceFactory, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());

        this.metadataBackendRegistry = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(this.contextFactory, creationContextFactory));
        this.schemaManager = SchemaManager_Factory.create(this.contextFactory, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
        this.packageName = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(this.contextFactory));
        // Needs the schema manager and package name assigned above; assigning them after this line
        // would pass null providers in.
        this.eventStore = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), this.schemaManager, packageName));
        SchedulingConfigModule_ConfigFactory configFactory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

        // Must come after the event store, which it receives as a provider.
        this.workScheduler = SchedulingModule_WorkSchedulerFactory.create(this.contextFactory, (Provider) this.eventStore, configFactory, TimeModule_UptimeClockFactory.create());

        Provider<Executor> provider1 = this.executor;
        Provider provider2 = this.metadataBackendRegistry;
        Provider provider3 = this.workScheduler;
        Provider provider4 = this.eventStore;

        // The event store provider fills two parameters here.
        this.defaultScheduler = DefaultScheduler_Factory.create(provider1, provider2, (Provider) provider3, (Provider) provider4, (Provider) provider4);

        // The same event store provider fills three parameters of the uploader.
        this.uploader = Uploader_Factory.create(this.contextFactory, this.metadataBackendRegistry, (Provider) this.eventStore, this.workScheduler, this.executor, (Provider) this.eventStore, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) this.eventStore);

        // Also takes the store twice, along with the shared executor and the work scheduler.
        this.workInitializer = WorkInitializer_Factory.create(this.executor, (Provider) this.eventStore, this.workScheduler, (Provider) this.eventStore);

        // Last step: the runtime needs the scheduler, uploader and initializer built above, and
        // DoubleCheck makes it one instance per component.
        this.transportRuntime = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) this.defaultScheduler, this.uploader, this.workInitializer));
    }
}
