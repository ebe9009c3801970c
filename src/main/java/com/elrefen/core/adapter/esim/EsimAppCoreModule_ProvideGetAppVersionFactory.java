/*
 * Supplies GetAppVersion by passing a GetAppVersionAdapter from the stored provider to
 * EsimAppCoreModule.provideGetAppVersion, turning a null result into a NullPointerException.
 * Unlike the other provider-holding factories here, this class has no static create method, so
 * instances come only from its public constructor.
 */
package com.elrefen.core.adapter.esim;

import dagger.internal.Factory;

import com.elrefen.esim.adapter.GetAppVersion;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EsimAppCoreModule_ProvideGetAppVersionFactory implements Factory<GetAppVersion> {
  public final EsimAppCoreModule module;

  public final Provider<GetAppVersionAdapter> adapterProvider;

  public EsimAppCoreModule_ProvideGetAppVersionFactory(
      EsimAppCoreModule module, Provider<GetAppVersionAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetAppVersion get() {
    return provideGetAppVersion(module, adapterProvider.get());
  }

  public static GetAppVersion provideGetAppVersion(
      EsimAppCoreModule instance, GetAppVersionAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetAppVersion(adapter));
  }
}
