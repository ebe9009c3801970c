/*
 * Builds PendingTaskNavigator objects from an Android Context, a
 * ProcessDeepLinkWithFallbackOnWebView and a UriParser. create keeps the three providers, and get
 * resolves them in that order and passes the results to newInstance, which calls the constructor.
 * Nothing is looked up before get runs.
 */
package com.elrefen.pendingtasks;

import dagger.internal.Factory;

import android.content.Context;

import com.lordalin.platform.commons.util.UriParser;

import javax.inject.Provider;

public final class PendingTaskNavigator_Factory implements Factory<PendingTaskNavigator> {
  /**
   * Which Context arrives here is decided by the binding behind this provider, not by the factory.
   */
  public final Provider<Context> contextProvider;

  public final Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider;

  public final Provider<UriParser> uriParserProvider;

  public PendingTaskNavigator_Factory(
      Provider<Context> contextProvider,
      Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider,
      Provider<UriParser> uriParserProvider) {
    this.contextProvider = contextProvider;
    this.deepLinkProcessorProvider = deepLinkProcessorProvider;
    this.uriParserProvider = uriParserProvider;
  }

  @Override
  public PendingTaskNavigator get() {
    // A new navigator is built on each call, with fresh lookups from all three providers.
    return newInstance(
        contextProvider.get(), deepLinkProcessorProvider.get(), uriParserProvider.get());
  }

  public static PendingTaskNavigator_Factory create(
      Provider<Context> contextProvider,
      Provider<ProcessDeepLinkWithFallbackOnWebView> deepLinkProcessorProvider,
      Provider<UriParser> uriParserProvider) {
    return new PendingTaskNavigator_Factory(contextProvider, deepLinkProcessorProvider, uriParserProvider);
  }

  public static PendingTaskNavigator newInstance(
      Context context,
      ProcessDeepLinkWithFallbackOnWebView deepLinkProcessor,
      UriParser uriParser) {
    return new PendingTaskNavigator(context, deepLinkProcessor, uriParser);
  }
}
