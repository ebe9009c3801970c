/*
 * Dagger factory that supplies the UserEventsApiClient binding. Its get method pulls a
 * UserEventsApiClientImpl from its provider and hands it to the module's provide method, so each
 * call asks the provider again and any scoping is left to that provider.
 */
package com.elrefen.userevents;

import dagger.internal.Factory;

import com.elrefen.userevents.data.network.UserEventsApiClient;
import com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserEventsModule_ProvideUserEventsApiClientFactory implements Factory<UserEventsApiClient> {
  public final UserEventsModule module;
  public final Provider<UserEventsApiClientImpl> implProvider;

  public UserEventsModule_ProvideUserEventsApiClientFactory(UserEventsModule module,
      Provider<UserEventsApiClientImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UserEventsApiClient get() {
    UserEventsApiClientImpl impl = implProvider.get();
    return provideUserEventsApiClient(module, impl);
  }

  public static UserEventsModule_ProvideUserEventsApiClientFactory create(UserEventsModule module,
      Provider<UserEventsApiClientImpl> implProvider) {
    return new UserEventsModule_ProvideUserEventsApiClientFactory(module, implProvider);
  }

  public static UserEventsApiClient provideUserEventsApiClient(UserEventsModule module,
      UserEventsApiClientImpl impl) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null client.
    return Preconditions.checkNotNullFromProvides(module.provideUserEventsApiClient(impl));
  }
}
