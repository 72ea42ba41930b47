/*
 * The constructor keeps no fields; its registry argument is not stored.
 */
package net.jalvovia;

import va.i_2;

@Deprecated
public final class ConnManagerConfig {
    public ConnManagerConfig(i_2 registry) {
        ha.i_2.e(ConnManagerConfig.class);
        new ab.i_2();
    }
}
