/*
 * Provides ConnectionStatusMonitor objects for Dagger. The monitor takes no dependencies, so the
 * factory holds no state and one shared factory serves every caller.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

public final class ConnectionStatusMonitor_Factory implements Factory<ConnectionStatusMonitor> {
  @Override
  public ConnectionStatusMonitor get() {
    return newInstance();
  }

  public static ConnectionStatusMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionStatusMonitor newInstance() {
    return new ConnectionStatusMonitor();
  }

  /**
   * The JVM initialises this holder on the first create() call.
   */
  public static final class InstanceHolder {
    public static final ConnectionStatusMonitor_Factory INSTANCE =
        new ConnectionStatusMonitor_Factory();
  }
}
