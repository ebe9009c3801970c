/*
 * Factory that creates a ClearLivePersonNotificationsAdapter from a single NotificationsHandler
 * dependency. It keeps the Provider for that handler and calls it only when get() runs, so
 * constructing the factory resolves nothing. create and the constructor give equivalent factories,
 * and newInstance skips providers entirely.
 */
package com.elrefen.messenger.liveperson.adapter;

import OKL.Me;

import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsHandler;

import javax.inject.Provider;

public final class ClearLivePersonNotificationsAdapter_Factory
    implements Me<ClearLivePersonNotificationsAdapter> {
  public final Provider<NotificationsHandler> notificationsHandlerProvider;

  public ClearLivePersonNotificationsAdapter_Factory(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
  }

  @Override
  public ClearLivePersonNotificationsAdapter get() {
    // Each call queries the provider again and builds a new adapter.
    return newInstance(notificationsHandlerProvider.get());
  }

  public static ClearLivePersonNotificationsAdapter_Factory create(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    return new ClearLivePersonNotificationsAdapter_Factory(notificationsHandlerProvider);
  }

  public static ClearLivePersonNotificationsAdapter newInstance(
      NotificationsHandler notificationsHandlerProvider) {
    return new ClearLivePersonNotificationsAdapter(notificationsHandlerProvider);
  }
}
