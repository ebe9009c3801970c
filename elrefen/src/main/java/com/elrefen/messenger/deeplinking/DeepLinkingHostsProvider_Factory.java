/*
 * Dagger factory for the deep linking hosts provider: each get resolves a Context from the stored
 * provider and constructs a new hosts provider with it through newInstance, while create only
 * wraps the Context provider.
 */
package com.elrefen.messenger.deeplinking;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeepLinkingHostsProvider_Factory implements Factory<DeepLinkingHostsProvider> {
  public final Provider<Context> contextProvider;

  public DeepLinkingHostsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeepLinkingHostsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DeepLinkingHostsProvider_Factory create(Provider<Context> contextProvider) {
    return new DeepLinkingHostsProvider_Factory(contextProvider);
  }

  public static DeepLinkingHostsProvider newInstance(Context context) {
    return new DeepLinkingHostsProvider(context);
  }
}
