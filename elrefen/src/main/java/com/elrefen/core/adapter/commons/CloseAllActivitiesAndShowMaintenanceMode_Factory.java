/*
 * Provides CloseAllActivitiesAndShowMaintenanceMode, which takes no dependencies, through one
 * factory instance reached via create.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

public final class CloseAllActivitiesAndShowMaintenanceMode_Factory implements Factory<CloseAllActivitiesAndShowMaintenanceMode> {
  /**
   * The nested holder class is initialized only when create first touches it, giving one shared
   * factory without explicit synchronization.
   */
  public static final class InstanceHolder {
    public static final CloseAllActivitiesAndShowMaintenanceMode_Factory INSTANCE = new CloseAllActivitiesAndShowMaintenanceMode_Factory();
  }

  @Override
  public CloseAllActivitiesAndShowMaintenanceMode get() {
    // Although the factory itself is shared, every get call constructs a new
    // CloseAllActivitiesAndShowMaintenanceMode, so its instances are not shared.
    return newInstance();
  }

  public static CloseAllActivitiesAndShowMaintenanceMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloseAllActivitiesAndShowMaintenanceMode newInstance() {
    return new CloseAllActivitiesAndShowMaintenanceMode();
  }
}
