/*
 * Assembles NativeEventMessageSender from a WebMessageSender, an Android Handler, a
 * DeferredFactory, a MessageIdProvider and a TimeProvider. create stores a javax.inject provider
 * for each, and get() resolves all five in constructor order. newInstance makes the constructor
 * call that both paths share.
 */
package com.elrefen.web.bridge;

import dagger.internal.Factory;

import android.os.Handler;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class NativeEventMessageSender_Factory implements Factory<NativeEventMessageSender> {
  public final Provider<WebMessageSender> webMessageSender;

  public final Provider<Handler> handler;

  public final Provider<DeferredFactory> deferredFactory;

  public final Provider<MessageIdProvider> messageIdProvider;

  public final Provider<TimeProvider> timeProvider;

  /**
   * Only keeps the providers; nothing is resolved here, so the cost and any failure of building
   * the dependencies move to get().
   */
  public NativeEventMessageSender_Factory(Provider<WebMessageSender> webMessageSender,
      Provider<Handler> handler, Provider<DeferredFactory> deferredFactory,
      Provider<MessageIdProvider> messageIdProvider, Provider<TimeProvider> timeProvider) {
    this.webMessageSender = webMessageSender;
    this.handler = handler;
    this.deferredFactory = deferredFactory;
    this.messageIdProvider = messageIdProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * Two calls give two sender objects; whether they share one Handler or WebMessageSender is
   * decided by the providers.
   */
  @Override
  public NativeEventMessageSender get() {
    return newInstance(webMessageSender.get(), handler.get(), deferredFactory.get(), messageIdProvider.get(), timeProvider.get());
  }

  public static NativeEventMessageSender_Factory create(
      Provider<WebMessageSender> webMessageSender, Provider<Handler> handler,
      Provider<DeferredFactory> deferredFactory, Provider<MessageIdProvider> messageIdProvider,
      Provider<TimeProvider> timeProvider) {
    return new NativeEventMessageSender_Factory(webMessageSender, handler, deferredFactory, messageIdProvider, timeProvider);
  }

  /**
   * Every parameter has a distinct type, so argument order here must match the constructor or the
   * code does not compile.
   */
  public static NativeEventMessageSender newInstance(WebMessageSender webMessageSender,
      Handler handler, DeferredFactory deferredFactory, MessageIdProvider messageIdProvider,
      TimeProvider timeProvider) {
    return new NativeEventMessageSender(webMessageSender, handler, deferredFactory, messageIdProvider, timeProvider);
  }
}
