/*
 * Supplies ExternalProtocolRouter instances and holds one Provider per dependency: eight protocol
 * handlers and a TelLinkActionCommand. The constructor and create only store the providers. get
 * resolves all nine at call time and passes the results to newInstance, which calls the router
 * constructor. The constructor, create, get and newInstance all list the dependencies in the same
 * order, so any change to the router's constructor signature has to be mirrored in all four.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

import com.elrefen.web.TelLinkActionCommand;

import javax.inject.Provider;

public final class ExternalProtocolRouter_Factory implements Factory<ExternalProtocolRouter> {
  /**
   * The nine provider fields are final and set once in the constructor, so every get call reads
   * the same provider references.
   */
  public final Provider<MarketProtocolHandler> marketHandlerProvider;

  public final Provider<WhatsappProtocolHandler> whatsappHandlerProvider;

  public final Provider<WhatsappApiProtocolHandler> whatsappApiHandlerProvider;

  public final Provider<SMSProtocolHandler> smsHandlerProvider;

  public final Provider<MailToProtocolHandler> mailToHandlerProvider;

  public final Provider<TelProtocolHandler> telHandlerProvider;

  public final Provider<ItauProtocolHandler> itauHandlerProvider;

  public final Provider<OpenAppProtocolHandler> openAppHandlerProvider;

  public final Provider<TelLinkActionCommand> telLinkCommandProvider;

  public ExternalProtocolRouter_Factory(Provider<MarketProtocolHandler> marketHandlerProvider,
      Provider<WhatsappProtocolHandler> whatsappHandlerProvider,
      Provider<WhatsappApiProtocolHandler> whatsappApiHandlerProvider,
      Provider<SMSProtocolHandler> smsHandlerProvider,
      Provider<MailToProtocolHandler> mailToHandlerProvider,
      Provider<TelProtocolHandler> telHandlerProvider,
      Provider<ItauProtocolHandler> itauHandlerProvider,
      Provider<OpenAppProtocolHandler> openAppHandlerProvider,
      Provider<TelLinkActionCommand> telLinkCommandProvider) {
    this.marketHandlerProvider = marketHandlerProvider;
    this.whatsappHandlerProvider = whatsappHandlerProvider;
    this.whatsappApiHandlerProvider = whatsappApiHandlerProvider;
    this.smsHandlerProvider = smsHandlerProvider;
    this.mailToHandlerProvider = mailToHandlerProvider;
    this.telHandlerProvider = telHandlerProvider;
    this.itauHandlerProvider = itauHandlerProvider;
    this.openAppHandlerProvider = openAppHandlerProvider;
    this.telLinkCommandProvider = telLinkCommandProvider;
  }

  @Override
  public ExternalProtocolRouter get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the market handler first to telLinkCommand last. If any provider throws, the later ones are
    // not called and no router is built.
    return newInstance(marketHandlerProvider.get(), whatsappHandlerProvider.get(), whatsappApiHandlerProvider.get(), smsHandlerProvider.get(), mailToHandlerProvider.get(), telHandlerProvider.get(), itauHandlerProvider.get(), openAppHandlerProvider.get(), telLinkCommandProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the no-argument handler factories, because each
   * factory must keep the providers it was given. Nothing is checked for null here.
   */
  public static ExternalProtocolRouter_Factory create(
      Provider<MarketProtocolHandler> marketHandlerProvider,
      Provider<WhatsappProtocolHandler> whatsappHandlerProvider,
      Provider<WhatsappApiProtocolHandler> whatsappApiHandlerProvider,
      Provider<SMSProtocolHandler> smsHandlerProvider,
      Provider<MailToProtocolHandler> mailToHandlerProvider,
      Provider<TelProtocolHandler> telHandlerProvider,
      Provider<ItauProtocolHandler> itauHandlerProvider,
      Provider<OpenAppProtocolHandler> openAppHandlerProvider,
      Provider<TelLinkActionCommand> telLinkCommandProvider) {
    return new ExternalProtocolRouter_Factory(marketHandlerProvider, whatsappHandlerProvider, whatsappApiHandlerProvider, smsHandlerProvider, mailToHandlerProvider, telHandlerProvider, itauHandlerProvider, openAppHandlerProvider, telLinkCommandProvider);
  }

  /**
   * Lets callers that already hold all nine dependencies build a router directly, without any
   * Provider.
   */
  public static ExternalProtocolRouter newInstance(MarketProtocolHandler marketHandler,
      WhatsappProtocolHandler whatsappHandler, WhatsappApiProtocolHandler whatsappApiHandler,
      SMSProtocolHandler smsHandler, MailToProtocolHandler mailToHandler,
      TelProtocolHandler telHandler, ItauProtocolHandler itauHandler,
      OpenAppProtocolHandler openAppHandler, TelLinkActionCommand telLinkCommand) {
    return new ExternalProtocolRouter(marketHandler, whatsappHandler, whatsappApiHandler, smsHandler, mailToHandler, telHandler, itauHandler, openAppHandler, telLinkCommand);
  }
}
