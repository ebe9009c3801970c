/*
 * Builds PushInAppMessageHandler objects from eight providers, one per constructor argument. The
 * constructor or create stores the providers, and each get call then asks every provider for a
 * value in the handler constructor's parameter order and hands them to newInstance, which calls
 * that constructor. Nothing is cached here, so every get yields a new handler, while whether its
 * dependencies are shared with other handlers depends on what each provider returns.
 */
package com.elrefen.inappmessages.push;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.inappmessages.InAppMessagesIntentFactory;
import com.elrefen.inappmessages.InForeground;
import com.elrefen.inappmessages.ProcessNotification;
import com.elrefen.inappmessages.TrackPushInAppMessageOpened;
import com.elrefen.inappmessages.domain.StoreInAppPushMessage;
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory;

import javax.inject.Provider;

public final class PushInAppMessageHandler_Factory implements Factory<PushInAppMessageHandler> {
  /**
   * Providers are held, not resolved, so no dependency is obtained until get runs; the fields are
   * public and final and are set once in the constructor.
   */
  public final Provider<Context> contextProvider;

  public final Provider<InForeground> foregroundProvider;

  public final Provider<StoreInAppPushMessage> messageProvider;

  public final Provider<InAppMessagesIntentFactory> intentFactoryProvider;

  public final Provider<InAppMessageIdFactory> idFactoryProvider;

  public final Provider<ProcessNotification> notificationProvider;

  public final Provider<PushInAppUrlBuilder> urlBuilderProvider;

  public final Provider<TrackPushInAppMessageOpened> trackOpenedProvider;

  public PushInAppMessageHandler_Factory(
      Provider<Context> contextProvider,
      Provider<InForeground> foregroundProvider,
      Provider<StoreInAppPushMessage> messageProvider,
      Provider<InAppMessagesIntentFactory> intentFactoryProvider,
      Provider<InAppMessageIdFactory> idFactoryProvider,
      Provider<ProcessNotification> notificationProvider,
      Provider<PushInAppUrlBuilder> urlBuilderProvider,
      Provider<TrackPushInAppMessageOpened> trackOpenedProvider) {
    this.contextProvider = contextProvider;
    this.foregroundProvider = foregroundProvider;
    this.messageProvider = messageProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.idFactoryProvider = idFactoryProvider;
    this.notificationProvider = notificationProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.trackOpenedProvider = trackOpenedProvider;
  }

  @Override
  public PushInAppMessageHandler get() {
    // The providers are asked in the order context, foreground, message, intent factory, id
    // factory, notification, URL builder, tracker; if any of them throws, no handler is built and
    // the exception leaves this method.
    return newInstance(contextProvider.get(), foregroundProvider.get(), messageProvider.get(), intentFactoryProvider.get(), idFactoryProvider.get(), notificationProvider.get(), urlBuilderProvider.get(), trackOpenedProvider.get());
  }

  /**
   * Does the same as the constructor, taking the providers in the same order.
   */
  public static PushInAppMessageHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<InForeground> foregroundProvider,
      Provider<StoreInAppPushMessage> messageProvider,
      Provider<InAppMessagesIntentFactory> intentFactoryProvider,
      Provider<InAppMessageIdFactory> idFactoryProvider,
      Provider<ProcessNotification> notificationProvider,
      Provider<PushInAppUrlBuilder> urlBuilderProvider,
      Provider<TrackPushInAppMessageOpened> trackOpenedProvider) {
    return new PushInAppMessageHandler_Factory(contextProvider, foregroundProvider, messageProvider, intentFactoryProvider, idFactoryProvider, notificationProvider, urlBuilderProvider, trackOpenedProvider);
  }

  /**
   * Builds a handler straight from ready values without any provider, for callers that already
   * hold all eight dependencies; the argument order must match the handler constructor.
   */
  public static PushInAppMessageHandler newInstance(Context context, InForeground foreground,
      StoreInAppPushMessage message, InAppMessagesIntentFactory intentFactory,
      InAppMessageIdFactory idFactory, ProcessNotification notification,
      PushInAppUrlBuilder urlBuilder, TrackPushInAppMessageOpened trackOpened) {
    return new PushInAppMessageHandler(context, foreground, message, intentFactory, idFactory, notification, urlBuilder, trackOpened);
  }
}
