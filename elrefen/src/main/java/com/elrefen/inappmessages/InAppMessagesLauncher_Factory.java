/*
 * Supplies InAppMessagesLauncher instances for Dagger from an InAppMessageIdFactory provider and a
 * Navigator provider. create stores both. get resolves each once per call, in that order, and
 * forwards them to newInstance, which calls the constructor.
 */
package com.elrefen.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory;

import javax.inject.Provider;

public final class InAppMessagesLauncher_Factory implements Factory<InAppMessagesLauncher> {
  public final Provider<InAppMessageIdFactory> messageIdFactoryProvider;

  public final Provider<Navigator> navigatorProvider;

  public InAppMessagesLauncher_Factory(Provider<InAppMessageIdFactory> messageIdFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.messageIdFactoryProvider = messageIdFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public InAppMessagesLauncher get() {
    return newInstance(messageIdFactoryProvider.get(), navigatorProvider.get());
  }

  public static InAppMessagesLauncher_Factory create(
      Provider<InAppMessageIdFactory> messageIdFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new InAppMessagesLauncher_Factory(messageIdFactoryProvider, navigatorProvider);
  }

  /**
   * Builds the launcher directly from a message id factory and a navigator that the caller already
   * holds, with no provider lookups.
   */
  public static InAppMessagesLauncher newInstance(InAppMessageIdFactory messageIdFactory,
      Navigator navigator) {
    return new InAppMessagesLauncher(messageIdFactory, navigator);
  }
}
