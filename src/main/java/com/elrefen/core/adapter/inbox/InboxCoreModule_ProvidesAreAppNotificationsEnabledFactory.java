/*
 * Binds the inbox AreAppNotificationsEnabled interface by resolving an
 * AreAppNotificationsEnabledAdapter from the provider and handing it to
 * InboxCoreModule.providesAreAppNotificationsEnabled. get() does the lookup and defers to the
 * static helper, which rejects a null return from the module.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.AreAppNotificationsEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type produced is the inbox adapter interface. It is separate from the settings use case of
 * the same simple name that AreAppNotificationsEnabledAdapter is constructed with.
 */
public final class InboxCoreModule_ProvidesAreAppNotificationsEnabledFactory implements Factory<AreAppNotificationsEnabled> {
  public final InboxCoreModule module;

  public final Provider<AreAppNotificationsEnabledAdapter> adapterProvider;

  public InboxCoreModule_ProvidesAreAppNotificationsEnabledFactory(InboxCoreModule module,
      Provider<AreAppNotificationsEnabledAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AreAppNotificationsEnabled get() {
    return providesAreAppNotificationsEnabled(module, adapterProvider.get());
  }

  public static InboxCoreModule_ProvidesAreAppNotificationsEnabledFactory create(
      InboxCoreModule module, Provider<AreAppNotificationsEnabledAdapter> adapterProvider) {
    return new InboxCoreModule_ProvidesAreAppNotificationsEnabledFactory(module, adapterProvider);
  }

  public static AreAppNotificationsEnabled providesAreAppNotificationsEnabled(
      InboxCoreModule instance, AreAppNotificationsEnabledAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesAreAppNotificationsEnabled(adapter));
  }
}
