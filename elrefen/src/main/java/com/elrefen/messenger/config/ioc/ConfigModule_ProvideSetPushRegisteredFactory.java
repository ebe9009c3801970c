/*
 * Supplies SetPushRegistration to Dagger via ConfigModule.provideSetPushRegistered. The factory
 * keeps the module and a SetPushRegistrationInteractor provider, and resolves the interactor anew
 * on every get().
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.SetPushRegistration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideSetPushRegisteredFactory implements Factory<SetPushRegistration> {
  public final ConfigModule module;

  public final Provider<SetPushRegistrationInteractor> interactorProvider;

  public ConfigModule_ProvideSetPushRegisteredFactory(ConfigModule module,
      Provider<SetPushRegistrationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SetPushRegistration get() {
    return provideSetPushRegistered(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideSetPushRegisteredFactory create(ConfigModule module,
      Provider<SetPushRegistrationInteractor> interactorProvider) {
    return new ConfigModule_ProvideSetPushRegisteredFactory(module, interactorProvider);
  }

  public static SetPushRegistration provideSetPushRegistered(ConfigModule instance,
      Object interactor) {
    // The Object argument is cast to SetPushRegistrationInteractor, and any other type throws
    // ClassCastException. If the module returns null, a NullPointerException is thrown instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideSetPushRegistered((SetPushRegistrationInteractor) interactor));
  }
}
