/*
 * Supplies a PauseRepositories object for Dagger by passing two repositories to the SessionModule
 * method providePauseRepositories$app_blauDERelease. The first is a suspending repository of
 * DeviceSessionData and the second is a filterable repository of SectionNavigationState. get()
 * resolves both providers on each call and then delegates to the static method. That method runs
 * the module method and rejects a null result. create only stores the module and the providers and
 * resolves nothing.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;
import OKL.SectionNavigationError;

import com.elrefen.core.navigation.domain.SectionNavigationState;
import com.elrefen.managesessions.data.DeviceSessionData;
import com.elrefen.managesessions.data.ManageSessionError;
import com.elrefen.messenger.login.task.PauseRepositories;
import com.elrefen.storage.FilterableRepository;
import com.elrefen.storage.SuspendingFilterableRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class SessionModule_ProvidePauseRepositories$app_blauDEReleaseFactory implements Factory<PauseRepositories> {
  public final SessionModule module;

  /**
   * Yields the DeviceSessionData repository, typed with ManageSessionError and Unit, which is
   * passed to the module method as its first argument.
   */
  public final Provider<SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>> suspendingRepositoryProvider;

  /**
   * Yields the SectionNavigationState repository, typed with SectionNavigationError and String,
   * which is passed as the second argument.
   */
  public final Provider<FilterableRepository<SectionNavigationState, SectionNavigationError, String>> filterableRepositoryProvider;

  public SessionModule_ProvidePauseRepositories$app_blauDEReleaseFactory(
      SessionModule module,
      Provider<SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>> suspendingRepositoryProvider,
      Provider<FilterableRepository<SectionNavigationState, SectionNavigationError, String>> filterableRepositoryProvider) {
    this.module = module;
    this.suspendingRepositoryProvider = suspendingRepositoryProvider;
    this.filterableRepositoryProvider = filterableRepositoryProvider;
  }

  @Override
  public PauseRepositories get() {
    // Both providers are resolved before the module method runs, so if either one throws, the
    // module method is never called.
    return providePauseRepositories$app_blauDERelease(module, suspendingRepositoryProvider.get(), filterableRepositoryProvider.get());
  }

  public static SessionModule_ProvidePauseRepositories$app_blauDEReleaseFactory create(
      SessionModule module,
      Provider<SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>> suspendingRepositoryProvider,
      Provider<FilterableRepository<SectionNavigationState, SectionNavigationError, String>> filterableRepositoryProvider) {
    return new SessionModule_ProvidePauseRepositories$app_blauDEReleaseFactory(module, suspendingRepositoryProvider, filterableRepositoryProvider);
  }

  public static PauseRepositories providePauseRepositories$app_blauDERelease(
      SessionModule instance,
      SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit> suspendingRepository,
      FilterableRepository<SectionNavigationState, SectionNavigationError, String> filterableRepository) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // any PauseRepositories returned here is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePauseRepositories$app_blauDERelease(suspendingRepository, filterableRepository));
  }
}
