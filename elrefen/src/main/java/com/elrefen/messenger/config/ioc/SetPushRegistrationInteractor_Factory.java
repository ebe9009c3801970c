/*
 * Dagger factory that creates SetPushRegistrationInteractor with an FCMConfigRepository taken from
 * its Provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;

import javax.inject.Provider;

public final class SetPushRegistrationInteractor_Factory implements Factory<SetPushRegistrationInteractor> {
  public final Provider<FCMConfigRepository> fcmConfigRepositoryProvider;

  public SetPushRegistrationInteractor_Factory(
      Provider<FCMConfigRepository> fcmConfigRepositoryProvider) {
    this.fcmConfigRepositoryProvider = fcmConfigRepositoryProvider;
  }

  @Override
  public SetPushRegistrationInteractor get() {
    // Each call resolves the provider again and constructs a new interactor; the factory keeps no
    // reference to interactors it built before.
    return newInstance(fcmConfigRepositoryProvider.get());
  }

  public static SetPushRegistrationInteractor_Factory create(
      Provider<FCMConfigRepository> fcmConfigRepositoryProvider) {
    // Returns a new factory per call, wrapping the given provider; nothing is resolved here.
    return new SetPushRegistrationInteractor_Factory(fcmConfigRepositoryProvider);
  }

  public static SetPushRegistrationInteractor newInstance(FCMConfigRepository fcmConfigRepository) {
    return new SetPushRegistrationInteractor(fcmConfigRepository);
  }
}
