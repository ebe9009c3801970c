/*
 * Supplies a ProcessDeepLinkWithFallbackOnWebView to Dagger by passing one
 * ProcessDeepLinkWithWebViewFallback, taken from a provider, to the PendingTaskModule method that
 * builds it. The constructor and create only store the module and the provider. Each get call
 * resolves the provider once and goes through the static method, which rejects a null result.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.pendingtasks.ProcessDeepLinkWithFallbackOnWebView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingTaskModule_ProvidesProcessDeepLinkWithFallbackOnWebViewFactory
        implements Factory<ProcessDeepLinkWithFallbackOnWebView> {
  public final PendingTaskModule module;

  public final Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider;

  public PendingTaskModule_ProvidesProcessDeepLinkWithFallbackOnWebViewFactory(PendingTaskModule module,
      Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    this.module = module;
    this.processDeepLinkWithWebViewFallbackProvider = processDeepLinkWithWebViewFallbackProvider;
  }

  @Override
  public ProcessDeepLinkWithFallbackOnWebView get() {
    return providesProcessDeepLinkWithFallbackOnWebView(module, processDeepLinkWithWebViewFallbackProvider.get());
  }

  public static PendingTaskModule_ProvidesProcessDeepLinkWithFallbackOnWebViewFactory create(PendingTaskModule module,
      Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    return new PendingTaskModule_ProvidesProcessDeepLinkWithFallbackOnWebViewFactory(module, processDeepLinkWithWebViewFallbackProvider);
  }

  /**
   * Callable with a ready instance instead of a provider. The argument and the returned value are
   * two different classes with similar names.
   */
  public static ProcessDeepLinkWithFallbackOnWebView providesProcessDeepLinkWithFallbackOnWebView(
      PendingTaskModule instance,
      ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback) {
    // A null from the module throws a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesProcessDeepLinkWithFallbackOnWebView(processDeepLinkWithWebViewFallback));
  }
}
