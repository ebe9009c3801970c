/*
 * Supplies the IsSDKAccepted binding by passing an IsSDKAcceptedAdapter, fetched from the provider
 * on each get, to the module's provide method. The static helper checks the module's return value
 * through Preconditions, so a null from the module fails at injection time instead of later at a
 * call site.
 */
package com.elrefen.core.evtavo.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.evtavo.IsSDKAcceptedAdapter;
import com.elrefen.evtavo.adapter.IsSDKAccepted;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvtaVoCoreModule_ProvideIsSDKAcceptedAdapterFactory implements Factory<IsSDKAccepted> {
  public final EvtaVoCoreModule module;

  public final Provider<IsSDKAcceptedAdapter> adapterProvider;

  public EvtaVoCoreModule_ProvideIsSDKAcceptedAdapterFactory(
      EvtaVoCoreModule module, Provider<IsSDKAcceptedAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IsSDKAccepted get() {
    // The adapter is requested again on every call, so whether callers share one adapter is
    // decided by that provider's scope.
    return provideIsSDKAcceptedAdapter(module, adapterProvider.get());
  }

  public static EvtaVoCoreModule_ProvideIsSDKAcceptedAdapterFactory create(
      EvtaVoCoreModule module, Provider<IsSDKAcceptedAdapter> adapterProvider) {
    return new EvtaVoCoreModule_ProvideIsSDKAcceptedAdapterFactory(module, adapterProvider);
  }

  public static IsSDKAccepted provideIsSDKAcceptedAdapter(
      EvtaVoCoreModule instance, IsSDKAcceptedAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsSDKAcceptedAdapter(adapter));
  }
}
