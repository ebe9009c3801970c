/*
 * Dagger factory for OpenProfileToTopActionCommand. It keeps three providers: a Context, the
 * synchronous maintenance-info lookup and the maintenance-mode display helper. Each get asks every
 * provider for a value and passes the three values to the command's constructor, so each call
 * makes a new command, but its dependencies may be shared if the providers return shared objects.
 * create only wraps the three providers in a new factory, and newInstance builds a command
 * straight from values already at hand.
 */
package com.elrefen.messenger.settings.ui.action;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode;
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync;

import javax.inject.Provider;

public final class OpenProfileToTopActionCommand_Factory
    implements Factory<OpenProfileToTopActionCommand> {
  public final Provider<Context> contextProvider;

  public final Provider<GetMaintenanceInfoSync> maintenanceInfoSyncProvider;

  public final Provider<ShowSectionMaintenanceMode> showSectionMaintenanceModeProvider;

  public OpenProfileToTopActionCommand_Factory(Provider<Context> contextProvider,
      Provider<GetMaintenanceInfoSync> maintenanceInfoSyncProvider,
      Provider<ShowSectionMaintenanceMode> showSectionMaintenanceModeProvider) {
    this.contextProvider = contextProvider;
    this.maintenanceInfoSyncProvider = maintenanceInfoSyncProvider;
    this.showSectionMaintenanceModeProvider = showSectionMaintenanceModeProvider;
  }

  @Override
  public OpenProfileToTopActionCommand get() {
    // The providers are asked on every call in constructor-argument order, and nothing is cached
    // in this factory.
    return newInstance(contextProvider.get(), maintenanceInfoSyncProvider.get(),
        showSectionMaintenanceModeProvider.get());
  }

  public static OpenProfileToTopActionCommand_Factory create(Provider<Context> contextProvider,
      Provider<GetMaintenanceInfoSync> maintenanceInfoSyncProvider,
      Provider<ShowSectionMaintenanceMode> showSectionMaintenanceModeProvider) {
    return new OpenProfileToTopActionCommand_Factory(contextProvider, maintenanceInfoSyncProvider,
        showSectionMaintenanceModeProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the command without any providers.
   */
  public static OpenProfileToTopActionCommand newInstance(Context context,
      GetMaintenanceInfoSync maintenanceInfoSync,
      ShowSectionMaintenanceMode showSectionMaintenanceMode) {
    return new OpenProfileToTopActionCommand(context, maintenanceInfoSync,
        showSectionMaintenanceMode);
  }
}
