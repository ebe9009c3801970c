/*
 * Supplies DeveloperSettingsDeepLinkHandler instances, each built from the Context that the stored
 * provider returns.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeveloperSettingsDeepLinkHandler_Factory
    implements Factory<DeveloperSettingsDeepLinkHandler> {
  public final Provider<Context> contextProvider;

  public DeveloperSettingsDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeveloperSettingsDeepLinkHandler get() {
    // Asks the provider again on every call and returns a new handler each time, caching nothing.
    return newInstance(contextProvider.get());
  }

  public static DeveloperSettingsDeepLinkHandler_Factory create(Provider<Context> contextProvider) {
    return new DeveloperSettingsDeepLinkHandler_Factory(contextProvider);
  }

  /**
   * Builds a handler directly from a given Context, without going through a provider.
   */
  public static DeveloperSettingsDeepLinkHandler newInstance(Context context) {
    return new DeveloperSettingsDeepLinkHandler(context);
  }
}
