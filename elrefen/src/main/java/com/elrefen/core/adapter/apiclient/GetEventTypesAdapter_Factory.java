/*
 * Produces GetEventTypesAdapter instances, each constructed with the PushNotificationSelector its
 * provider yields when get() runs. create() wraps the provider without resolving it, so building
 * the selector is postponed until an adapter is requested.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.PushNotificationSelector;

import javax.inject.Provider;

public final class GetEventTypesAdapter_Factory implements Factory<GetEventTypesAdapter> {
  public final Provider<PushNotificationSelector> selectorProvider;

  public GetEventTypesAdapter_Factory(Provider<PushNotificationSelector> selectorProvider) {
    this.selectorProvider = selectorProvider;
  }

  @Override
  public GetEventTypesAdapter get() {
    return newInstance(selectorProvider.get());
  }

  public static GetEventTypesAdapter_Factory create(
      Provider<PushNotificationSelector> selectorProvider) {
    return new GetEventTypesAdapter_Factory(selectorProvider);
  }

  /**
   * Direct path for a selector the caller has already obtained.
   */
  public static GetEventTypesAdapter newInstance(PushNotificationSelector selector) {
    return new GetEventTypesAdapter(selector);
  }
}
