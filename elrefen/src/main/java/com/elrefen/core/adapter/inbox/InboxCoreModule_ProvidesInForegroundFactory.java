/*
 * Supplies the inbox InForeground interface by passing an InForegroundAdapter from the held
 * provider to InboxCoreModule.providesInForeground. get() does the lookup and delegates to the
 * static helper, which also guards against a null return.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.InForeground;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * InForeground here is the inbox adapter interface, not the util InForeground that
 * InForegroundAdapter receives in its constructor.
 */
public final class InboxCoreModule_ProvidesInForegroundFactory implements Factory<InForeground> {
  public final InboxCoreModule module;

  public final Provider<InForegroundAdapter> adapterProvider;

  public InboxCoreModule_ProvidesInForegroundFactory(InboxCoreModule module,
      Provider<InForegroundAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public InForeground get() {
    return providesInForeground(module, adapterProvider.get());
  }

  public static InboxCoreModule_ProvidesInForegroundFactory create(InboxCoreModule module,
      Provider<InForegroundAdapter> adapterProvider) {
    return new InboxCoreModule_ProvidesInForegroundFactory(module, adapterProvider);
  }

  public static InForeground providesInForeground(InboxCoreModule instance,
      InForegroundAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesInForeground(adapter));
  }
}
