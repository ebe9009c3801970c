/*
 * Produces GetWidgetSubscriptions objects from an AccountWidgetSubscriptionsRepository obtained
 * through a provider. get() resolves the provider and delegates to newInstance(), while create()
 * only wraps a provider.
 */
package com.elrefen.accountwidget.subscriptions.domain;

import dagger.internal.Factory;

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetSubscriptionsRepository;

import javax.inject.Provider;

public final class GetWidgetSubscriptions_Factory implements Factory<GetWidgetSubscriptions> {
  public final Provider<AccountWidgetSubscriptionsRepository> repositoryProvider;

  public GetWidgetSubscriptions_Factory(
      Provider<AccountWidgetSubscriptionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWidgetSubscriptions get() {
    // Each call makes a new GetWidgetSubscriptions. A provider left null fails here with a
    // NullPointerException, not at construction.
    return newInstance(repositoryProvider.get());
  }

  public static GetWidgetSubscriptions_Factory create(
      Provider<AccountWidgetSubscriptionsRepository> repositoryProvider) {
    return new GetWidgetSubscriptions_Factory(repositoryProvider);
  }

  public static GetWidgetSubscriptions newInstance(AccountWidgetSubscriptionsRepository repository) {
    return new GetWidgetSubscriptions(repository);
  }
}
