/*
 * Obtains the palitagem HasLoggedAccount by passing a HasLoggedAccountAdapter to a method on a
 * PalitagemAdapterModule instance. The module is held directly, while the adapter comes from a
 * provider resolved on every get().
 */
package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.palitagem.HasLoggedAccount;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PalitagemAdapterModule_ProvideHasLoggedAccountFactory implements Factory<HasLoggedAccount> {
  /**
   * The same module instance serves every get() call, unlike the adapter.
   */
  public final PalitagemAdapterModule module;

  public final Provider<HasLoggedAccountAdapter> adapterProvider;

  public PalitagemAdapterModule_ProvideHasLoggedAccountFactory(
      PalitagemAdapterModule module, Provider<HasLoggedAccountAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HasLoggedAccount get() {
    return provideHasLoggedAccount(module, adapterProvider.get());
  }

  public static PalitagemAdapterModule_ProvideHasLoggedAccountFactory create(
      PalitagemAdapterModule module, Provider<HasLoggedAccountAdapter> adapterProvider) {
    return new PalitagemAdapterModule_ProvideHasLoggedAccountFactory(module, adapterProvider);
  }

  public static HasLoggedAccount provideHasLoggedAccount(
      PalitagemAdapterModule instance, HasLoggedAccountAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideHasLoggedAccount(adapter));
  }
}
