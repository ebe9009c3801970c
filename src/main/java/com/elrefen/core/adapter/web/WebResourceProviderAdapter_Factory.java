/*
 * Builds WebResourceProviderAdapter objects from a Context obtained through a Provider; its output
 * is the adapter that the module factory for WebResourceProvider takes.
 */
package com.elrefen.core.adapter.web;

import common.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class WebResourceProviderAdapter_Factory implements Factory<WebResourceProviderAdapter> {
  public final Provider<Context> contextProvider;

  public WebResourceProviderAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebResourceProviderAdapter get() {
    // Each call reads the provider and constructs a new adapter.
    return newInstance(contextProvider.get());
  }

  public static WebResourceProviderAdapter_Factory create(Provider<Context> contextProvider) {
    return new WebResourceProviderAdapter_Factory(contextProvider);
  }

  public static WebResourceProviderAdapter newInstance(Context context) {
    return new WebResourceProviderAdapter(context);
  }
}
