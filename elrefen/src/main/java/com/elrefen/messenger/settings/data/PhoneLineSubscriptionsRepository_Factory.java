/*
 * Dagger factory that builds PhoneLineSubscriptionsRepository from four providers: the
 * subscriptions API client, the own-profile change dispatcher, the session-renewal interactor and
 * the MVNO session-config repository. Construction only stores the providers. Each get() resolves
 * all four in constructor order and passes them to newInstance, which calls the constructor, so
 * every get() returns a new repository. create() is a static equivalent of the constructor.
 * newInstance can also be called with dependencies already resolved.
 */
package com.elrefen.messenger.settings.data;

import dagger.internal.Factory;

import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;
import com.elrefen.messenger.login.interactor.RenewSession;
import com.elrefen.messenger.settings.data.api.PhoneLineSubscriptionsApiClient;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;

import javax.inject.Provider;

public final class PhoneLineSubscriptionsRepository_Factory implements Factory<PhoneLineSubscriptionsRepository> {
  public final Provider<PhoneLineSubscriptionsApiClient> apiClientProvider;

  public final Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider;

  public final Provider<RenewSession> renewSessionProvider;

  public final Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider;

  public PhoneLineSubscriptionsRepository_Factory(
      Provider<PhoneLineSubscriptionsApiClient> apiClientProvider,
      Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
      Provider<RenewSession> renewSessionProvider,
      Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.ownProfileChangeDispatcherProvider = ownProfileChangeDispatcherProvider;
    this.renewSessionProvider = renewSessionProvider;
    this.mvnoSessionConfigRepositoryProvider = mvnoSessionConfigRepositoryProvider;
  }

  @Override
  public PhoneLineSubscriptionsRepository get() {
    return newInstance(
        apiClientProvider.get(),
        ownProfileChangeDispatcherProvider.get(),
        renewSessionProvider.get(),
        mvnoSessionConfigRepositoryProvider.get());
  }

  public static PhoneLineSubscriptionsRepository_Factory create(
      Provider<PhoneLineSubscriptionsApiClient> apiClientProvider,
      Provider<OwnProfileChangeDispatcher> ownProfileChangeDispatcherProvider,
      Provider<RenewSession> renewSessionProvider,
      Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider) {
    // The arguments are positional but all differ in type, so a mismatch here is caught at compile
    // time.
    return new PhoneLineSubscriptionsRepository_Factory(apiClientProvider, ownProfileChangeDispatcherProvider, renewSessionProvider, mvnoSessionConfigRepositoryProvider);
  }

  public static PhoneLineSubscriptionsRepository newInstance(
      PhoneLineSubscriptionsApiClient apiClient, OwnProfileChangeDispatcher ownProfileChangeDispatcher, RenewSession renewSession, MVNOSessionConfigRepository mvnoSessionConfigRepository) {
    // Keep this argument order in step with the repository constructor whenever its signature
    // changes.
    return new PhoneLineSubscriptionsRepository(apiClient, ownProfileChangeDispatcher, renewSession, mvnoSessionConfigRepository);
  }
}
