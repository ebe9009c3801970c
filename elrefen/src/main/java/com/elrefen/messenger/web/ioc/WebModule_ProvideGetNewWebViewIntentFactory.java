/*
 * Supplies a GetNewWebViewIntent by taking a GetNewWebViewIntentAdapter from its provider and
 * returning that same object as the interface type. Callers can build the factory with create and
 * call get, or call the static provide method with an adapter they already hold.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetNewWebViewIntentAdapter;
import com.elrefen.web.adapter.GetNewWebViewIntent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetNewWebViewIntentFactory implements Factory<GetNewWebViewIntent> {
  public final WebModule module;

  public final Provider<GetNewWebViewIntentAdapter> newWebViewIntentAdapterProvider;

  public WebModule_ProvideGetNewWebViewIntentFactory(
      WebModule module,
      Provider<GetNewWebViewIntentAdapter> newWebViewIntentAdapterProvider) {
    this.module = module;
    this.newWebViewIntentAdapterProvider = newWebViewIntentAdapterProvider;
  }

  @Override
  public GetNewWebViewIntent get() {
    // Asks the provider for an adapter on every call, so whether callers share one instance
    // depends on how that provider is scoped.
    return provideGetNewWebViewIntent(module, newWebViewIntentAdapterProvider.get());
  }

  public static WebModule_ProvideGetNewWebViewIntentFactory create(WebModule module,
      Provider<GetNewWebViewIntentAdapter> newWebViewIntentAdapterProvider) {
    return new WebModule_ProvideGetNewWebViewIntentFactory(module, newWebViewIntentAdapterProvider);
  }

  public static GetNewWebViewIntent provideGetNewWebViewIntent(WebModule module,
      GetNewWebViewIntentAdapter adapter) {
    // The return compiles only because the adapter type is assignable to GetNewWebViewIntent; a
    // null adapter throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
