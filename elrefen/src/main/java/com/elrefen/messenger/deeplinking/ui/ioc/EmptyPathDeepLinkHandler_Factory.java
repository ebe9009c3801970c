/*
 * Supplies EmptyPathDeepLinkHandler instances built from a Context. It has the same shape as the
 * single-Context factory for developer settings.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class EmptyPathDeepLinkHandler_Factory implements Factory<EmptyPathDeepLinkHandler> {
  public final Provider<Context> contextProvider;

  public EmptyPathDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmptyPathDeepLinkHandler get() {
    // Resolves the Context again on each call and constructs a new handler from it.
    return newInstance(contextProvider.get());
  }

  public static EmptyPathDeepLinkHandler_Factory create(Provider<Context> contextProvider) {
    return new EmptyPathDeepLinkHandler_Factory(contextProvider);
  }

  public static EmptyPathDeepLinkHandler newInstance(Context context) {
    return new EmptyPathDeepLinkHandler(context);
  }
}
