/*
 * Creates GetCurrentWidgetSubscription objects from a GetWidgetSubscriptions instance and an
 * AccountWidgetCurrentSubscriptionRepository, pulling both from providers in get(). The
 * constructors in this package chain GetWidgetSubscriptions to
 * AccountWidgetSubscriptionsRepository, then to its key-value storage and its API client. A single
 * get() here can therefore reach down that chain, depending on how the providers are wired.
 */
package com.elrefen.accountwidget.subscriptions.domain;

import dagger.internal.Factory;

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository;

import javax.inject.Provider;

public final class GetCurrentWidgetSubscription_Factory implements Factory<GetCurrentWidgetSubscription> {
  public final Provider<GetWidgetSubscriptions> subscriptionsProvider;

  public final Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider;

  public GetCurrentWidgetSubscription_Factory(
      Provider<GetWidgetSubscriptions> subscriptionsProvider,
      Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCurrentWidgetSubscription get() {
    // The subscriptions provider is resolved first and the repository provider second.
    return newInstance(subscriptionsProvider.get(), repositoryProvider.get());
  }

  public static GetCurrentWidgetSubscription_Factory create(
      Provider<GetWidgetSubscriptions> subscriptionsProvider,
      Provider<AccountWidgetCurrentSubscriptionRepository> repositoryProvider) {
    return new GetCurrentWidgetSubscription_Factory(subscriptionsProvider, repositoryProvider);
  }

  public static GetCurrentWidgetSubscription newInstance(GetWidgetSubscriptions subscriptions,
      AccountWidgetCurrentSubscriptionRepository repository) {
    return new GetCurrentWidgetSubscription(subscriptions, repository);
  }
}
