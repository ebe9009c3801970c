/*
 * Exposes the module's provideRenewSessionOrError binding as a Factory of RenewSession. get()
 * takes a RenewSessionAdapter from its provider and passes it to the static helper, together with
 * the module instance held since construction. The helper hands the adapter to the module method
 * and returns that method's result.
 */
package com.elrefen.messenger.fourtthplatform.ioc;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.config.RenewSession;
import com.elrefen.messenger.fourtthplatform.config.RenewSessionAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory
    implements
        Factory<RenewSession> {
  public final FourthPlatformApiClientAdapterModule module;

  public final Provider<RenewSessionAdapter> adapterProvider;

  public FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory(
      FourthPlatformApiClientAdapterModule module,
      Provider<RenewSessionAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RenewSession get() {
    RenewSessionAdapter adapter = adapterProvider.get();
    return provideRenewSessionOrError(module, adapter);
  }

  public static FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory
      create(
          FourthPlatformApiClientAdapterModule module,
          Provider<RenewSessionAdapter> adapterProvider) {
    return new FourthPlatformApiClientAdapterModule_ProvideRenewSessionOrErrorFactory(
        module, adapterProvider);
  }

  public static RenewSession provideRenewSessionOrError(
      FourthPlatformApiClientAdapterModule instance, RenewSessionAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here at injection time instead of being handed to whatever injects
    // RenewSession.
    return Preconditions.checkNotNullFromProvides(instance.provideRenewSessionOrError(adapter));
  }
}
