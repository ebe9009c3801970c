/*
 * Adapts the messenger's InForeground into the in-app messages InForeground binding through
 * InAppMessagesExternalAdapterModule.provideInForegroundAdapter. The module is kept from
 * construction and the messenger-side value is taken from its provider on each get, then converted
 * by the module and null-checked.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.InForeground;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Two types share the simple name InForeground. The bound type is the imported
 * com.elrefen.inappmessages one, and the input is com.elrefen.messenger.util.InForeground, which is
 * why that name is written out in full.
 */
public final class InAppMessagesExternalAdapterModule_ProvideInForegroundAdapterFactory implements Factory<InForeground> {
  public final InAppMessagesExternalAdapterModule module;

  public final Provider<com.elrefen.messenger.util.InForeground> inForegroundProvider;

  public InAppMessagesExternalAdapterModule_ProvideInForegroundAdapterFactory(InAppMessagesExternalAdapterModule module, Provider<com.elrefen.messenger.util.InForeground> inForegroundProvider) {
    this.module = module;
    this.inForegroundProvider = inForegroundProvider;
  }

  @Override
  public InForeground get() {
    // Each call asks the provider again, so the adapter wraps whatever instance the provider hands
    // out at that moment.
    return provideInForegroundAdapter(module, inForegroundProvider.get());
  }

  public static InAppMessagesExternalAdapterModule_ProvideInForegroundAdapterFactory create(InAppMessagesExternalAdapterModule module, Provider<com.elrefen.messenger.util.InForeground> inForegroundProvider) {
    return new InAppMessagesExternalAdapterModule_ProvideInForegroundAdapterFactory(module, inForegroundProvider);
  }

  /**
   * The parameter named myForeground is the messenger-side type and the return is the imported
   * one; a null result throws a NullPointerException.
   */
  public static InForeground provideInForegroundAdapter(InAppMessagesExternalAdapterModule instance, com.elrefen.messenger.util.InForeground myForeground) {
    return Preconditions.checkNotNullFromProvides(instance.provideInForegroundAdapter(myForeground));
  }
}
