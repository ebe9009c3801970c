/*
 * Exposes ProcessNotificationAdapter as the ProcessNotification binding used by the in-app
 * messages code. The module instance is fixed when the factory is built. On each get the adapter
 * is fetched from its provider, passed to the module's providesProcessNotificationAdapter, and the
 * result is null-checked before return.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.ProcessNotification;
import com.elrefen.messenger.inappmessages.push.ProcessNotificationAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessagesExternalAdapterModule_ProvidesProcessNotificationAdapterFactory implements Factory<ProcessNotification> {
  public final InAppMessagesExternalAdapterModule module;

  public final Provider<ProcessNotificationAdapter> processNotificationAdapterProvider;

  public InAppMessagesExternalAdapterModule_ProvidesProcessNotificationAdapterFactory(InAppMessagesExternalAdapterModule module, Provider<ProcessNotificationAdapter> processNotificationAdapterProvider) {
    this.module = module;
    this.processNotificationAdapterProvider = processNotificationAdapterProvider;
  }

  @Override
  public ProcessNotification get() {
    // Provider lookup happens inside get, so a failure in building the adapter surfaces on this
    // call, not when the factory is created.
    return providesProcessNotificationAdapter(module, processNotificationAdapterProvider.get());
  }

  public static InAppMessagesExternalAdapterModule_ProvidesProcessNotificationAdapterFactory create(InAppMessagesExternalAdapterModule module, Provider<ProcessNotificationAdapter> processNotificationAdapterProvider) {
    return new InAppMessagesExternalAdapterModule_ProvidesProcessNotificationAdapterFactory(module, processNotificationAdapterProvider);
  }

  public static ProcessNotification providesProcessNotificationAdapter(InAppMessagesExternalAdapterModule instance, ProcessNotificationAdapter processNotificationAdapter) {
    // A null from the module is turned into a NullPointerException rather than handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesProcessNotificationAdapter(processNotificationAdapter));
  }
}
