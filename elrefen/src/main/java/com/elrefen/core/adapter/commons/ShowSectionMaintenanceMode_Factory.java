/*
 * Creates ShowSectionMaintenanceMode objects from an Android Context obtained through the held
 * provider, with newInstance doing the actual construction.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ShowSectionMaintenanceMode_Factory implements Factory<ShowSectionMaintenanceMode> {
  public final Provider<Context> contextProvider;

  public ShowSectionMaintenanceMode_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowSectionMaintenanceMode get() {
    // The Context is fetched at call time, so each get() yields a new ShowSectionMaintenanceMode
    // bound to the provider's current Context.
    return newInstance(contextProvider.get());
  }

  public static ShowSectionMaintenanceMode_Factory create(Provider<Context> contextProvider) {
    return new ShowSectionMaintenanceMode_Factory(contextProvider);
  }

  public static ShowSectionMaintenanceMode newInstance(Context context) {
    return new ShowSectionMaintenanceMode(context);
  }
}
