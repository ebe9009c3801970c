/*
 * Supplies IsPriorityUserAdapter instances backed by a GetUserType provider. The factory stores
 * only that provider. get() resolves it at call time and passes the result to newInstance,
 * producing a new adapter each time.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.users.domain.GetUserType;

import javax.inject.Provider;

public final class IsPriorityUserAdapter_Factory implements Factory<IsPriorityUserAdapter> {
  public final Provider<GetUserType> typeProvider;

  public IsPriorityUserAdapter_Factory(Provider<GetUserType> typeProvider) {
    this.typeProvider = typeProvider;
  }

  @Override
  public IsPriorityUserAdapter get() {
    return newInstance(typeProvider.get());
  }

  public static IsPriorityUserAdapter_Factory create(Provider<GetUserType> typeProvider) {
    return new IsPriorityUserAdapter_Factory(typeProvider);
  }

  /**
   * Static path that skips providers when a GetUserType is already at hand.
   */
  public static IsPriorityUserAdapter newInstance(GetUserType type) {
    return new IsPriorityUserAdapter(type);
  }
}
