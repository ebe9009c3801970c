/*
 * Supplies Navigator instances for Dagger from five providers: an Android Context, a
 * ProcessDeepLinkWithFallbackOnWebView, an InAppMessagesIntentFactory, a BuildLandingScreenIntent
 * and a GetIntentForAction. create stores the providers. get resolves all five on each call, and
 * newInstance passes them to the Navigator constructor in the same order. The factory holds no
 * state beyond the providers.
 */
package com.elrefen.inappmessages;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  /**
   * The Context comes from the graph like any other dependency; whether it is the application or
   * some other Context is decided by the binding behind this provider.
   */
  public final Provider<Context> contextProvider;

  public final Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider;

  public final Provider<InAppMessagesIntentFactory> intentFactoryProvider;

  public final Provider<BuildLandingScreenIntent> landingScreenIntentProvider;

  public final Provider<GetIntentForAction> intentForActionProvider;

  public Navigator_Factory(Provider<Context> contextProvider,
      Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider,
      Provider<InAppMessagesIntentFactory> intentFactoryProvider,
      Provider<BuildLandingScreenIntent> landingScreenIntentProvider,
      Provider<GetIntentForAction> intentForActionProvider) {
    this.contextProvider = contextProvider;
    this.deepLinkProcessorProvider = deepLinkProcessorProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.landingScreenIntentProvider = landingScreenIntentProvider;
    this.intentForActionProvider = intentForActionProvider;
  }

  @Override
  public Navigator get() {
    // Providers are resolved left to right, contextProvider first. An exception from any one stops
    // construction before the later providers are asked.
    return newInstance(contextProvider.get(), deepLinkProcessorProvider.get(), intentFactoryProvider.get(), landingScreenIntentProvider.get(), intentForActionProvider.get());
  }

  public static Navigator_Factory create(Provider<Context> contextProvider,
      Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider,
      Provider<InAppMessagesIntentFactory> intentFactoryProvider,
      Provider<BuildLandingScreenIntent> landingScreenIntentProvider,
      Provider<GetIntentForAction> intentForActionProvider) {
    return new Navigator_Factory(contextProvider, deepLinkProcessorProvider, intentFactoryProvider, landingScreenIntentProvider, intentForActionProvider);
  }

  /**
   * Direct constructor call for callers that already hold all five dependencies; no provider is
   * touched.
   */
  public static Navigator newInstance(Context context,
      ProcessDeepLinkWithFallbackOnWebView deepLinkProcessor,
      InAppMessagesIntentFactory intentFactory, BuildLandingScreenIntent landingScreenIntent,
      GetIntentForAction intentForAction) {
    return new Navigator(context, deepLinkProcessor, intentFactory, landingScreenIntent, intentForAction);
  }
}
