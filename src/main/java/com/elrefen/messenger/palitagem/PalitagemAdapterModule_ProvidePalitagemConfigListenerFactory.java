/*
 * Produces a PalitagemConfigListener by handing a PalitagemConfigListenerAdapter, pulled from its
 * provider on each get(), to the module's providePalitagemConfigListener method.
 */
package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.palitagem.PalitagemConfigListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PalitagemAdapterModule_ProvidePalitagemConfigListenerFactory
    implements Factory<PalitagemConfigListener> {

  /**
   * Module whose method yields the listener; this factory only forwards to it.
   */
  public final PalitagemAdapterModule module;

  public final Provider<PalitagemConfigListenerAdapter> adapterProvider;

  public PalitagemAdapterModule_ProvidePalitagemConfigListenerFactory(
      PalitagemAdapterModule module, Provider<PalitagemConfigListenerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PalitagemConfigListener get() {
    return providePalitagemConfigListener(module, adapterProvider.get());
  }

  public static PalitagemConfigListener providePalitagemConfigListener(
      PalitagemAdapterModule instance, PalitagemConfigListenerAdapter adapter) {
    // A null from the module method ends in a NullPointerException here instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providePalitagemConfigListener(adapter));
  }
}
