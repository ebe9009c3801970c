/*
 * Creates ResetWebNavigationState objects from a CookieProcessor and an Android Context, both
 * obtained from providers when get is called. CleanWebViewCachesIfNeeded is built from a
 * ResetWebNavigationState.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.web.CookieProcessor;

import javax.inject.Provider;

public final class ResetWebNavigationState_Factory implements Factory<ResetWebNavigationState> {
  public final Provider<CookieProcessor> cookieProcessorProvider;

  /**
   * The Context comes through a Provider like the other dependency, so this factory holds no
   * Context itself, only the means to fetch one.
   */
  public final Provider<Context> contextProvider;

  public ResetWebNavigationState_Factory(Provider<CookieProcessor> cookieProcessorProvider,
      Provider<Context> contextProvider) {
    this.cookieProcessorProvider = cookieProcessorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetWebNavigationState get() {
    // The cookie processor is resolved first and the context second, and each get yields a new
    // ResetWebNavigationState.
    return newInstance(cookieProcessorProvider.get(), contextProvider.get());
  }

  public static ResetWebNavigationState_Factory create(
      Provider<CookieProcessor> cookieProcessorProvider, Provider<Context> contextProvider) {
    return new ResetWebNavigationState_Factory(cookieProcessorProvider, contextProvider);
  }

  public static ResetWebNavigationState newInstance(CookieProcessor cookieProcessor,
      Context context) {
    return new ResetWebNavigationState(cookieProcessor, context);
  }
}
