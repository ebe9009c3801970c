/*
 * Dagger factory for ProcessNotificationAdapter. It keeps the Provider of the adapter's single
 * ProcessMvnoNotification dependency. On each get() it asks that Provider for a value and passes
 * it to the adapter's constructor through newInstance.
 */
package com.elrefen.messenger.inappmessages.push;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification;

import javax.inject.Provider;

public final class ProcessNotificationAdapter_Factory
    implements Factory<ProcessNotificationAdapter> {
  public final Provider<ProcessMvnoNotification> notificationProvider;

  public ProcessNotificationAdapter_Factory(
      Provider<ProcessMvnoNotification> notificationProvider) {
    this.notificationProvider = notificationProvider;
  }

  @Override
  public ProcessNotificationAdapter get() {
    // A new adapter is built on every call, and the provider alone decides whether the dependency
    // instance is reused between adapters.
    return newInstance(notificationProvider.get());
  }

  public static ProcessNotificationAdapter_Factory create(
      Provider<ProcessMvnoNotification> notificationProvider) {
    return new ProcessNotificationAdapter_Factory(notificationProvider);
  }

  public static ProcessNotificationAdapter newInstance(
      ProcessMvnoNotification notificationProvider) {
    return new ProcessNotificationAdapter(notificationProvider);
  }
}
