/*
 * Creates UpdateHomeUrlsTopMode instances wired with an MVNOSessionConfigUpdater and an
 * MVNOSessionConfigRepository. The repository is fetched eagerly on each get(). The updater is
 * handed over as a Dagger Lazy, so it is only obtained when the use case first asks for it.
 */
package com.elrefen.messenger.config.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater;
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UpdateHomeUrlsTopMode_Factory implements Factory<UpdateHomeUrlsTopMode> {
  public final Provider<MVNOSessionConfigUpdater> updaterProvider;

  public final Provider<MVNOSessionConfigRepository> repositoryProvider;

  public UpdateHomeUrlsTopMode_Factory(Provider<MVNOSessionConfigUpdater> updaterProvider,
      Provider<MVNOSessionConfigRepository> repositoryProvider) {
    this.updaterProvider = updaterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateHomeUrlsTopMode get() {
    // DoubleCheck.lazy wraps the updater provider so that the first Lazy.get() calls the provider
    // once and later calls reuse that value. A new wrapper is made per get(), so this caching
    // holds per use case object, not across them.
    return newInstance(DoubleCheck.lazy(updaterProvider), repositoryProvider.get());
  }

  public static UpdateHomeUrlsTopMode_Factory create(
      Provider<MVNOSessionConfigUpdater> updaterProvider,
      Provider<MVNOSessionConfigRepository> repositoryProvider) {
    return new UpdateHomeUrlsTopMode_Factory(updaterProvider, repositoryProvider);
  }

  public static UpdateHomeUrlsTopMode newInstance(Lazy<MVNOSessionConfigUpdater> updater,
      MVNOSessionConfigRepository repository) {
    return new UpdateHomeUrlsTopMode(updater, repository);
  }
}
