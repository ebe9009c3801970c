/*
 * Binds the inbox HasLoggedAccount interface by routing an adapter from the stored provider
 * through InboxCoreModule.provideHasLoggedAccount. get() resolves the adapter, then the static
 * helper invokes the module method and rejects a null return.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.HasLoggedAccount;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The HasLoggedAccount produced here is the inbox adapter interface. It is distinct from the
 * multi-account use case of the same simple name that HasLoggedAccountAdapter takes in its
 * constructor.
 */
public final class InboxCoreModule_ProvideHasLoggedAccountFactory implements Factory<HasLoggedAccount> {
  public final InboxCoreModule module;

  public final Provider<HasLoggedAccountAdapter> adapterProvider;

  public InboxCoreModule_ProvideHasLoggedAccountFactory(InboxCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HasLoggedAccount get() {
    return provideHasLoggedAccount(module, adapterProvider.get());
  }

  public static InboxCoreModule_ProvideHasLoggedAccountFactory create(InboxCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    return new InboxCoreModule_ProvideHasLoggedAccountFactory(module, adapterProvider);
  }

  public static HasLoggedAccount provideHasLoggedAccount(InboxCoreModule instance,
      HasLoggedAccountAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHasLoggedAccount(adapter));
  }
}
