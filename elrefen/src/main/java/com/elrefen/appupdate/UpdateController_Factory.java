/*
 * Builds UpdateController from seven dependencies, keeping one provider for each. create and the
 * constructor only store the providers, and nothing is resolved until get(). Each get() call
 * resolves every provider once, in the order of the constructor's parameters. It then passes the
 * values to newInstance, which calls the UpdateController constructor directly.
 */
package com.elrefen.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.action.OpenAppUpdateCommand;
import com.elrefen.appupdate.adapter.ExcludedActivitiesProvider;
import com.elrefen.appupdate.adapter.HasLoggedAccount;
import com.elrefen.appupdate.usecase.CheckForAppUpdates;
import com.elrefen.appupdate.usecase.HasOutdatedAppUpdates;
import com.elrefen.appupdate.usecase.RemoveLastAppUpdate;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class UpdateController_Factory implements Factory<UpdateController> {
  public final Provider<CheckForAppUpdates> checkForAppUpdatesProvider;

  /**
   * Holds a provider of ExcludedActivitiesProvider; get() passes the resolved
   * ExcludedActivitiesProvider object, not this field, to the controller.
   */
  public final Provider<ExcludedActivitiesProvider> excludedActivitiesProvider;

  public final Provider<OpenAppUpdateCommand> openAppUpdateCommandProvider;

  public final Provider<HasOutdatedAppUpdates> hasOutdatedAppUpdatesProvider;

  public final Provider<RemoveLastAppUpdate> removeLastAppUpdateProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

  public UpdateController_Factory(Provider<CheckForAppUpdates> checkForAppUpdatesProvider,
      Provider<ExcludedActivitiesProvider> excludedActivitiesProvider,
      Provider<OpenAppUpdateCommand> openAppUpdateCommandProvider,
      Provider<HasOutdatedAppUpdates> hasOutdatedAppUpdatesProvider,
      Provider<RemoveLastAppUpdate> removeLastAppUpdateProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    this.checkForAppUpdatesProvider = checkForAppUpdatesProvider;
    this.excludedActivitiesProvider = excludedActivitiesProvider;
    this.openAppUpdateCommandProvider = openAppUpdateCommandProvider;
    this.hasOutdatedAppUpdatesProvider = hasOutdatedAppUpdatesProvider;
    this.removeLastAppUpdateProvider = removeLastAppUpdateProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.hasLoggedAccountProvider = hasLoggedAccountProvider;
  }

  @Override
  public UpdateController get() {
    // Resolves a fresh value from each provider on every call. The order must match newInstance's
    // parameters, and because all seven parameter types differ, a swapped argument fails to
    // compile rather than passing the wrong dependency.
    return newInstance(checkForAppUpdatesProvider.get(), excludedActivitiesProvider.get(), openAppUpdateCommandProvider.get(), hasOutdatedAppUpdatesProvider.get(), removeLastAppUpdateProvider.get(), deferredFactoryProvider.get(), hasLoggedAccountProvider.get());
  }

  public static UpdateController_Factory create(
      Provider<CheckForAppUpdates> checkForAppUpdatesProvider,
      Provider<ExcludedActivitiesProvider> excludedActivitiesProvider,
      Provider<OpenAppUpdateCommand> openAppUpdateCommandProvider,
      Provider<HasOutdatedAppUpdates> hasOutdatedAppUpdatesProvider,
      Provider<RemoveLastAppUpdate> removeLastAppUpdateProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    return new UpdateController_Factory(checkForAppUpdatesProvider, excludedActivitiesProvider, openAppUpdateCommandProvider, hasOutdatedAppUpdatesProvider, removeLastAppUpdateProvider, deferredFactoryProvider, hasLoggedAccountProvider);
  }

  public static UpdateController newInstance(CheckForAppUpdates checkForAppUpdates,
      ExcludedActivitiesProvider excludedActivitiesProvider,
      OpenAppUpdateCommand openAppUpdateCommand, HasOutdatedAppUpdates hasOutdatedAppUpdates,
      RemoveLastAppUpdate removeLastAppUpdate, DeferredFactory deferredFactory,
      HasLoggedAccount hasLoggedAccount) {
    // Arguments are passed in the same order as the UpdateController constructor's parameters.
    return new UpdateController(checkForAppUpdates, excludedActivitiesProvider, openAppUpdateCommand, hasOutdatedAppUpdates, removeLastAppUpdate, deferredFactory, hasLoggedAccount);
  }
}
