/*
 * Dagger factory that builds an InboxNotificationHandler around an InboxBusinessLogic. get() asks
 * the stored provider for the business logic and hands it to the static newInstance, which calls
 * the constructor, so every get() returns a new handler. create() is the static way to build the
 * factory.
 */
package com.elrefen.inbox.feed.ui.listener;

import dagger.internal.Factory;

import com.elrefen.inbox.feed.domain.InboxBusinessLogic;

import javax.inject.Provider;

public final class InboxNotificationHandler_Factory implements Factory<InboxNotificationHandler> {
  public final Provider<InboxBusinessLogic> businessLogicProvider;

  public InboxNotificationHandler_Factory(Provider<InboxBusinessLogic> businessLogicProvider) {
    this.businessLogicProvider = businessLogicProvider;
  }

  @Override
  public InboxNotificationHandler get() {
    return newInstance(businessLogicProvider.get());
  }

  public static InboxNotificationHandler_Factory create(
      Provider<InboxBusinessLogic> businessLogicProvider) {
    return new InboxNotificationHandler_Factory(businessLogicProvider);
  }

  public static InboxNotificationHandler newInstance(InboxBusinessLogic businessLogic) {
    return new InboxNotificationHandler(businessLogic);
  }
}
