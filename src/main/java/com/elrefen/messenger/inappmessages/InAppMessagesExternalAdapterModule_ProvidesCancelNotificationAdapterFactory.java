/*
 * Binds CancelNotification by passing a CancelNotificationAdapter from its provider to
 * InAppMessagesExternalAdapterModule.providesCancelNotificationAdapter on every get and
 * null-checking the result. The module and the adapter provider are both fixed at construction;
 * only the adapter lookup and the module call repeat per get.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.CancelNotification;
import com.elrefen.messenger.inappmessages.push.CancelNotificationAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessagesExternalAdapterModule_ProvidesCancelNotificationAdapterFactory implements Factory<CancelNotification> {
  public final InAppMessagesExternalAdapterModule module;

  public final Provider<CancelNotificationAdapter> cancelNotificationAdapterProvider;

  public InAppMessagesExternalAdapterModule_ProvidesCancelNotificationAdapterFactory(InAppMessagesExternalAdapterModule module, Provider<CancelNotificationAdapter> cancelNotificationAdapterProvider) {
    this.module = module;
    this.cancelNotificationAdapterProvider = cancelNotificationAdapterProvider;
  }

  @Override
  public CancelNotification get() {
    // The adapter is fetched before the module method runs, so a failing provider stops the call
    // before the module is reached.
    return providesCancelNotificationAdapter(module, cancelNotificationAdapterProvider.get());
  }

  public static CancelNotification providesCancelNotificationAdapter(InAppMessagesExternalAdapterModule instance, CancelNotificationAdapter cancelNotificationAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancelNotificationAdapter(cancelNotificationAdapter));
  }
}
