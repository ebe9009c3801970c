/*
 * Builds SetCurrentWidgetSubscription objects around an AccountWidgetCurrentSubscriptionRepository
 * taken from a provider. GetCurrentWidgetSubscription takes the same repository type, so the
 * setter and the getter both work against the current-subscription store.
 */
package com.elrefen.accountwidget.subscriptions.domain;

import dagger.internal.Factory;

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository;

import javax.inject.Provider;

public final class SetCurrentWidgetSubscription_Factory implements Factory<SetCurrentWidgetSubscription> {
  public final Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider;

  public SetCurrentWidgetSubscription_Factory(
      Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetCurrentWidgetSubscription get() {
    // The repository is resolved on each call, so whether the setter and the getter share one
    // instance depends on the provider passed in, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SetCurrentWidgetSubscription_Factory create(
      Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider) {
    return new SetCurrentWidgetSubscription_Factory(repositoryProvider);
  }

  public static SetCurrentWidgetSubscription newInstance(
      AccountWidgetCurrentSubscriptionRepository repository) {
    return new SetCurrentWidgetSubscription(repository);
  }
}
