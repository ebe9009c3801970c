/*
 * Exposes the OpenAccountUrlToForceAReload binding by delegating to
 * EsimActivityCoreModule.provideOpenAccountUrlToForceAReload with an adapter taken from the stored
 * provider. get() resolves the adapter and calls the static helper, which also rejects a null
 * result from the module method.
 */
package com.elrefen.core.adapter.esim;

import dagger.internal.Factory;

import com.elrefen.esim.adapter.OpenAccountUrlToForceAReload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory implements Factory<OpenAccountUrlToForceAReload> {
  /**
   * Module instance whose provide method decides which object is returned for the interface.
   */
  public final EsimActivityCoreModule module;

  public final Provider<OpenAccountUrlToForceAReloadAdapter> adapterProvider;

  public EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory(
      EsimActivityCoreModule module,
      Provider<OpenAccountUrlToForceAReloadAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenAccountUrlToForceAReload get() {
    return provideOpenAccountUrlToForceAReload(module, adapterProvider.get());
  }

  public static EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory create(
      EsimActivityCoreModule module,
      Provider<OpenAccountUrlToForceAReloadAdapter> adapterProvider) {
    return new EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory(module, adapterProvider);
  }

  public static OpenAccountUrlToForceAReload provideOpenAccountUrlToForceAReload(
      EsimActivityCoreModule instance, OpenAccountUrlToForceAReloadAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null binding from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenAccountUrlToForceAReload(adapter));
  }
}
