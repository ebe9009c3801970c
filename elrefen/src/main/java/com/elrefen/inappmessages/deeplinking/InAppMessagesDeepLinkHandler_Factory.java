/*
 * Builds InAppMessagesDeepLinkHandler instances for dependency injection. The constructor or
 * create stores three providers. Each get call takes the message-id factory and the URL validator
 * from their providers right away, but passes the navigator only as a lazy wrapper; all three then
 * go to newInstance.
 */
package com.elrefen.inappmessages.deeplinking;

import dagger.internal.Factory;

import com.elrefen.inappmessages.Navigator;
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator;
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InAppMessagesDeepLinkHandler_Factory implements Factory<InAppMessagesDeepLinkHandler> {
  public final Provider<InAppMessageIdFactory> messageIdFactoryProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<InAppMessagesUrlValidator> urlValidatorProvider;

  public InAppMessagesDeepLinkHandler_Factory(
      Provider<InAppMessageIdFactory> messageIdFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<InAppMessagesUrlValidator> urlValidatorProvider) {
    this.messageIdFactoryProvider = messageIdFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.urlValidatorProvider = urlValidatorProvider;
  }

  @Override
  public InAppMessagesDeepLinkHandler get() {
    // DoubleCheck.lazy does not call navigatorProvider.get until the handler first calls get on
    // the Lazy. It keeps that first result, so later calls on the same Lazy return one Navigator.
    // The other two dependencies are resolved here, before the handler exists.
    return newInstance(messageIdFactoryProvider.get(), DoubleCheck.lazy(navigatorProvider), urlValidatorProvider.get());
  }

  public static InAppMessagesDeepLinkHandler_Factory create(
      Provider<InAppMessageIdFactory> messageIdFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<InAppMessagesUrlValidator> urlValidatorProvider) {
    return new InAppMessagesDeepLinkHandler_Factory(messageIdFactoryProvider, navigatorProvider, urlValidatorProvider);
  }

  public static InAppMessagesDeepLinkHandler newInstance(InAppMessageIdFactory messageIdFactory,
      Lazy<Navigator> navigator, InAppMessagesUrlValidator urlValidator) {
    return new InAppMessagesDeepLinkHandler(messageIdFactory, navigator, urlValidator);
  }
}
