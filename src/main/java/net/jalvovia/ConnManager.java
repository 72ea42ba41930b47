/*
 * Connection manager that holds a scheme registry and a shutdown flag. shutdown sets the flag
 * under the manager's lock, and finalize also calls shutdown. The request object returned by b
 * reads the flag under that same lock when its b is called. Its own a does nothing.
 */
package net.jalvovia;

import d4.k_2;

import java.util.concurrent.atomic.AtomicLong;

import sa.h_2;

import va.i_2;

@Deprecated
public final class ConnManager implements sa.a_2 {
    /**
     * Written only while holding the manager's lock; volatile also makes the value visible to
     * reads taken outside it.
     */
    public volatile boolean shutdownRequested;
    public final i_2 schemeRegistry;

    static {
        new AtomicLong();
    }

    public ConnManager(i_2 registry) {
        ha.i_2.e(ConnManager.class);
        this.schemeRegistry = registry;
        ha.i_2.e(ConnManagerConfig.class);
    }

    @Override
    public final void finalize() throws Throwable {
        // shutdown runs before the superclass finalizer, and the finally makes the superclass call
        // happen even if shutdown throws.
        try {
            shutdown();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final i_2 a() {
        return this.schemeRegistry;
    }

    @Override
    public final sa.c_2 b(final ua.a_2 route, Object state) {
        return new sa.c_2() {
            @Override
            public final void a() {
            }

            @Override
            public final h_2 b() {
                ConnManager manager = ConnManager.this;
                manager.getClass();
                k_2.i(route, "Route");
                synchronized (manager) {
                    // The negated flag and message go to d4.f_2.c while the lock is held, so a
                    // concurrent shutdown cannot interleave.
                    d4.f_2.c("Connection manager has been shut down", !manager.shutdownRequested);
                    // no connection is ever handed out
                    throw null;
                }
            }
        };
    }

    @Override
    public final void shutdown() {
        synchronized (this) {
            this.shutdownRequested = true;
        }
    }
}
