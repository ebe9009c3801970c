/*
 * Provides RefreshNavigation by obtaining a RefreshNavigationInteractor from its provider and
 * returning it typed as the use case. The factory holds the module and that provider, and resolves
 * the interactor again on every get.
 */
package com.elrefen.messenger.web.ioc;

import OKL.Me;

import com.elrefen.web.ioc.RefreshNavigationInteractor;
import com.elrefen.web.usecase.RefreshNavigation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideRefreshNavigationFactory implements Me<RefreshNavigation> {
  public final WebModule module;

  public final Provider<RefreshNavigationInteractor> refreshNavigationInteractorProvider;

  public WebModule_ProvideRefreshNavigationFactory(
      WebModule module,
      Provider<RefreshNavigationInteractor> refreshNavigationInteractorProvider) {
    this.module = module;
    this.refreshNavigationInteractorProvider = refreshNavigationInteractorProvider;
  }

  @Override
  public RefreshNavigation get() {
    return provideRefreshNavigation(module, refreshNavigationInteractorProvider.get());
  }

  public static WebModule_ProvideRefreshNavigationFactory create(WebModule module,
      Provider<RefreshNavigationInteractor> refreshNavigationInteractorProvider) {
    // Just records its arguments; the interactor is not looked up until get runs.
    return new WebModule_ProvideRefreshNavigationFactory(module, refreshNavigationInteractorProvider);
  }

  public static RefreshNavigation provideRefreshNavigation(WebModule module,
      RefreshNavigationInteractor interactor) {
    // The interactor must be assignable to RefreshNavigation; a null one throws
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
