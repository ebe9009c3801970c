/*
 * Dagger factory that supplies GetUserSubscriptionFeaturesConfigInteractor with a
 * UserSubscriptionFeaturesConfigRepository. The repository is taken from the stored Provider at
 * the moment get runs, not when the factory is built. One factory can therefore be created early
 * and only resolve its dependency on first use.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository;

import javax.inject.Provider;

public final class GetUserSubscriptionFeaturesConfigInteractor_Factory implements Factory<GetUserSubscriptionFeaturesConfigInteractor> {
  public final Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider;

  public GetUserSubscriptionFeaturesConfigInteractor_Factory(
      Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider) {
    this.userSubscriptionFeaturesConfigRepositoryProvider = userSubscriptionFeaturesConfigRepositoryProvider;
  }

  @Override
  public GetUserSubscriptionFeaturesConfigInteractor get() {
    return newInstance(userSubscriptionFeaturesConfigRepositoryProvider.get());
  }

  public static GetUserSubscriptionFeaturesConfigInteractor_Factory create(
      Provider<UserSubscriptionFeaturesConfigRepository> userSubscriptionFeaturesConfigRepositoryProvider) {
    return new GetUserSubscriptionFeaturesConfigInteractor_Factory(userSubscriptionFeaturesConfigRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it bypasses the provider and passes
   * the argument straight to the interactor's constructor.
   */
  public static GetUserSubscriptionFeaturesConfigInteractor newInstance(
      UserSubscriptionFeaturesConfigRepository userSubscriptionFeaturesConfigRepository) {
    return new GetUserSubscriptionFeaturesConfigInteractor(userSubscriptionFeaturesConfigRepository);
  }
}
