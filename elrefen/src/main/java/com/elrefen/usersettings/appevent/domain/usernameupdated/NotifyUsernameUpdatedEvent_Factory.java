/*
 * Supplies NotifyUsernameUpdatedEvent, which wraps UsernameUpdatedEventBusinessLogic, to Dagger.
 * Every get pulls the business logic from its provider and constructs a fresh use case around it.
 * newInstance builds one from logic the caller already has, and create only stores the provider
 * without resolving it.
 */
package com.elrefen.usersettings.appevent.domain.usernameupdated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyUsernameUpdatedEvent_Factory implements Factory<NotifyUsernameUpdatedEvent> {
  public final Provider<UsernameUpdatedEventBusinessLogic> logicProvider;

  public NotifyUsernameUpdatedEvent_Factory(
      Provider<UsernameUpdatedEventBusinessLogic> logicProvider) {
    this.logicProvider = logicProvider;
  }

  @Override
  public NotifyUsernameUpdatedEvent get() {
    return newInstance(logicProvider.get());
  }

  public static NotifyUsernameUpdatedEvent_Factory create(
      Provider<UsernameUpdatedEventBusinessLogic> logicProvider) {
    return new NotifyUsernameUpdatedEvent_Factory(logicProvider);
  }

  public static NotifyUsernameUpdatedEvent newInstance(UsernameUpdatedEventBusinessLogic logic) {
    return new NotifyUsernameUpdatedEvent(logic);
  }
}
