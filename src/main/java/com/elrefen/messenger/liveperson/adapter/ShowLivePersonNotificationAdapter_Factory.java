/*
 * Factory for ShowLivePersonNotificationAdapter with five dependencies: an Android Context, a
 * ResourceProvider, a NotificationsHandler, a NotificationBuilder.Builder and a ChatIconProvider.
 * get() resolves four of them to instances when it runs. It passes the NotificationBuilder.Builder
 * Provider through unchanged, so the adapter holds a Provider it can query whenever it needs a
 * builder, rather than one builder fixed at construction. newInstance mirrors that mixed
 * signature.
 */
package com.elrefen.messenger.liveperson.adapter;

import OKL.Me;

import android.content.Context;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.ChatIconProvider;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsHandler;

import javax.inject.Provider;

public final class ShowLivePersonNotificationAdapter_Factory
    implements Me<ShowLivePersonNotificationAdapter> {
  public final Provider<Context> contextProvider;

  /**
   * This holds a Provider of ResourceProvider and is resolved to a ResourceProvider instance in
   * get().
   */
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<NotificationsHandler> notificationsHandlerProvider;

  /**
   * Unlike the other four fields, this Provider is never queried in this factory but is handed on
   * as it is.
   */
  public final Provider<NotificationBuilder.Builder> notificationBuilderProvider;

  public final Provider<ChatIconProvider> chatIconProvider;

  public ShowLivePersonNotificationAdapter_Factory(Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<NotificationBuilder.Builder> notificationBuilderProvider,
      Provider<ChatIconProvider> chatIconProvider) {
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.chatIconProvider = chatIconProvider;
  }

  @Override
  public ShowLivePersonNotificationAdapter get() {
    // notificationBuilderProvider is passed without .get(), because newInstance takes a Provider
    // for that parameter while the other four arguments are resolved values.
    return newInstance(contextProvider.get(), resourceProvider.get(), notificationsHandlerProvider.get(), notificationBuilderProvider, chatIconProvider.get());
  }

  public static ShowLivePersonNotificationAdapter_Factory create(
      Provider<Context> contextProvider, Provider<ResourceProvider> resourceProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<NotificationBuilder.Builder> notificationBuilderProvider,
      Provider<ChatIconProvider> chatIconProvider) {
    return new ShowLivePersonNotificationAdapter_Factory(contextProvider, resourceProvider, notificationsHandlerProvider, notificationBuilderProvider, chatIconProvider);
  }

  /**
   * This takes ready instances for four dependencies but a Provider for the builder, so a direct
   * caller must supply a Provider of NotificationBuilder.Builder rather than a Builder.
   */
  public static ShowLivePersonNotificationAdapter newInstance(Context context, ResourceProvider resourceProvider,
      NotificationsHandler notificationsHandlerProvider,
      Provider<NotificationBuilder.Builder> notificationBuilderProvider,
      ChatIconProvider chatIconProvider) {
    // The arguments reach the adapter's constructor unchanged and in the same order, including the
    // builder Provider.
    return new ShowLivePersonNotificationAdapter(context, resourceProvider, notificationsHandlerProvider, notificationBuilderProvider, chatIconProvider);
  }
}
