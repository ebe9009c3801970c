/*
 * Provides IsValidDeepLinkHost by fetching an IsValidDeepLinkHostAdapter from the stored provider
 * and returning that object as the interface. No host check is performed in this class itself.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.IsValidDeepLinkHostAdapter;
import com.elrefen.web.adapter.IsValidDeepLinkHost;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideIsValidDeepLinkHostFactory implements Factory<IsValidDeepLinkHost> {
  public final WebModule module;

  public final Provider<IsValidDeepLinkHostAdapter> deepLinkHostAdapterProvider;

  public WebModule_ProvideIsValidDeepLinkHostFactory(
      WebModule module,
      Provider<IsValidDeepLinkHostAdapter> deepLinkHostAdapterProvider) {
    this.module = module;
    this.deepLinkHostAdapterProvider = deepLinkHostAdapterProvider;
  }

  @Override
  public IsValidDeepLinkHost get() {
    // The provider is queried again on each call, and the result is then null-checked.
    return provideIsValidDeepLinkHost(module, deepLinkHostAdapterProvider.get());
  }

  public static WebModule_ProvideIsValidDeepLinkHostFactory create(WebModule module,
      Provider<IsValidDeepLinkHostAdapter> deepLinkHostAdapterProvider) {
    return new WebModule_ProvideIsValidDeepLinkHostFactory(module, deepLinkHostAdapterProvider);
  }

  public static IsValidDeepLinkHost provideIsValidDeepLinkHost(WebModule module,
      IsValidDeepLinkHostAdapter adapter) {
    // The adapter must be assignable to IsValidDeepLinkHost for this return to compile; null
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
