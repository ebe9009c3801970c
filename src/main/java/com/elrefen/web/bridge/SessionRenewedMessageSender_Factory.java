/*
 * Builds SessionRenewedMessageSender from a MessageIdProvider and a WebMessageSender. Both are
 * kept as javax.inject providers and resolved only when get() runs, and newInstance makes the
 * constructor call with ready objects.
 */
package com.elrefen.web.bridge;

import OKL.Me;

import javax.inject.Provider;

public final class SessionRenewedMessageSender_Factory implements Me<SessionRenewedMessageSender> {
  public final Provider<MessageIdProvider> messageIdProvider;

  public final Provider<WebMessageSender> webMessageSender;

  public SessionRenewedMessageSender_Factory(Provider<MessageIdProvider> messageIdProvider,
      Provider<WebMessageSender> webMessageSender) {
    this.messageIdProvider = messageIdProvider;
    this.webMessageSender = webMessageSender;
  }

  /**
   * Both providers are asked on every call, so each SessionRenewedMessageSender gets whatever
   * MessageIdProvider and WebMessageSender the providers return at that moment.
   */
  @Override
  public SessionRenewedMessageSender get() {
    return newInstance(messageIdProvider.get(), webMessageSender.get());
  }

  public static SessionRenewedMessageSender_Factory create(
      Provider<MessageIdProvider> messageIdProvider, Provider<WebMessageSender> webMessageSender) {
    return new SessionRenewedMessageSender_Factory(messageIdProvider, webMessageSender);
  }

  public static SessionRenewedMessageSender newInstance(MessageIdProvider messageIdProvider,
      WebMessageSender webMessageSender) {
    return new SessionRenewedMessageSender(messageIdProvider, webMessageSender);
  }
}
