/*
 * Provides the ProcessDeepLinkWithFallbackOnWebView type of the in-app messages package, built by
 * InAppMessageAdapterModule from the messenger's ProcessDeepLinkWithWebViewFallback. The two names
 * differ in word order and live in different packages, so the imports decide which is the input
 * and which is the result. get fetches the input from its provider per call, the module converts
 * it, and the result is null-checked.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.ProcessDeepLinkWithFallbackOnWebView;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory implements Factory<ProcessDeepLinkWithFallbackOnWebView> {
  public final InAppMessageAdapterModule module;

  public final Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider;

  public InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory(InAppMessageAdapterModule module, Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    this.module = module;
    this.processDeepLinkWithWebViewFallbackProvider = processDeepLinkWithWebViewFallbackProvider;
  }

  @Override
  public ProcessDeepLinkWithFallbackOnWebView get() {
    // The module field is shared across calls; only the fallback processor is re-requested each
    // time.
    return provideProcessDeeplinkWithFallbackOnWebviewAdapter(module, processDeepLinkWithWebViewFallbackProvider.get());
  }

  public static InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory create(InAppMessageAdapterModule module, Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    return new InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory(module, processDeepLinkWithWebViewFallbackProvider);
  }

  public static ProcessDeepLinkWithFallbackOnWebView provideProcessDeeplinkWithFallbackOnWebviewAdapter(InAppMessageAdapterModule instance, ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback) {
    // A null from the module method becomes a NullPointerException here instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessDeeplinkWithFallbackOnWebviewAdapter(processDeepLinkWithWebViewFallback));
  }
}
