/*
 * Supplies the app's CurrentUserRepository for Dagger. get resolves five providers, and
 * providesCurrentUserRepository wraps the preferences-backed repository in a
 * CacheCurrentUserRepository, along with the dispatchers, DeferredFactory and SemaphoreProvider.
 * Each get builds a new cache with its own semaphore and cached user, so sharing depends on how
 * this binding is scoped.
 */
package com.elrefen.messenger.session.currentuser.di;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.provider.SemaphoreProvider;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentUserModule_ProvidesCurrentUserRepositoryFactory implements Factory<CurrentUserRepository> {
  public final CurrentUserModule module;

  /**
   * Supplies the persistent repository that becomes the cache's delegate.
   */
  public final Provider<SharedPreferencesCurrentUserRepository>
          sharedPreferencesCurrentUserRepositoryProvider;

  public final Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<SemaphoreProvider> semaphoreProviderProvider;

  public final Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider;

  public CurrentUserModule_ProvidesCurrentUserRepositoryFactory(
          CurrentUserModule module,
          Provider<SharedPreferencesCurrentUserRepository>
                  sharedPreferencesCurrentUserRepositoryProvider,
          Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
          Provider<DeferredFactory> deferredFactoryProvider,
          Provider<SemaphoreProvider> semaphoreProviderProvider,
          Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider) {
    this.module = module;
    this.sharedPreferencesCurrentUserRepositoryProvider =
            sharedPreferencesCurrentUserRepositoryProvider;
    this.ownProfileChangeDispatcherProvider = ownProfileChangeDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.semaphoreProviderProvider = semaphoreProviderProvider;
    this.currentUserUpdateDispatcherProvider = currentUserUpdateDispatcherProvider;
  }

  /**
   * The second parameter is typed Object and cast to SharedPreferencesCurrentUserRepository, so
   * passing any other type throws ClassCastException here. The module parameter is accepted but
   * not read in this body.
   */
  public static CurrentUserRepository providesCurrentUserRepository(
          CurrentUserModule module,
          Object sharedPreferencesRepository,
          OwnProfileChangeDispatcher ownProfileChangeDispatcher,
          DeferredFactory deferredFactory,
          SemaphoreProvider semaphoreProvider,
          CurrentUserUpdateDispatcher currentUserUpdateDispatcher) {
    SharedPreferencesCurrentUserRepository repository =
            (SharedPreferencesCurrentUserRepository) sharedPreferencesRepository;
    // checkNotNullFromProvides throws if its argument is null; a freshly constructed object is
    // never null, so it always returns the new cache.
    return Preconditions.checkNotNullFromProvides(
            new CacheCurrentUserRepository(repository,
                    ownProfileChangeDispatcher,
                    deferredFactory,
                    semaphoreProvider,
                    currentUserUpdateDispatcher));
  }

  @Override
  public CurrentUserRepository get() {
    // Resolves every provider on each call, so each cache gets whatever delegate, dispatchers and
    // semaphore source those providers give at that moment.
    return providesCurrentUserRepository(module,
            sharedPreferencesCurrentUserRepositoryProvider.get(),
            ownProfileChangeDispatcherProvider.get(),
            deferredFactoryProvider.get(),
            semaphoreProviderProvider.get(),
            currentUserUpdateDispatcherProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is built until get.
   */
  public static CurrentUserModule_ProvidesCurrentUserRepositoryFactory create(
          CurrentUserModule module,
          Provider<SharedPreferencesCurrentUserRepository>
                  sharedPreferencesCurrentUserRepositoryProvider,
          Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
          Provider<DeferredFactory> deferredFactoryProvider,
          Provider<SemaphoreProvider> semaphoreProviderProvider,
          Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider) {
    return new CurrentUserModule_ProvidesCurrentUserRepositoryFactory(module,
            sharedPreferencesCurrentUserRepositoryProvider,
            ownProfileChangeDispatcherProvider, deferredFactoryProvider, semaphoreProviderProvider,
            currentUserUpdateDispatcherProvider);
  }
}
