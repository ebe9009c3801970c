/*
 * Creates WebNavigationDebugOverlayHandler objects from four dependencies: an OpenAppLogger, a
 * TweakRepository, a GetWebNavigationModeForUrl and a WebviewDebugLogger. The factory stores one
 * provider for each. get resolves all four and passes them to newInstance, which calls the handler
 * constructor in that same order. create and newInstance are static, so a component can build the
 * factory or the handler without going through get.
 */
package com.elrefen.messenger.web.debug;

import OKL.Me;

import com.elrefen.logging.OpenAppLogger;
import com.elrefen.storage.tweaks.domain.TweakRepository;
import com.elrefen.web.WebviewDebugLogger;
import com.elrefen.web.usecase.GetWebNavigationModeForUrl;

import javax.inject.Provider;

public final class WebNavigationDebugOverlayHandler_Factory
    implements Me<WebNavigationDebugOverlayHandler> {
  public final Provider<OpenAppLogger> openAppLoggerProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<GetWebNavigationModeForUrl> navigationModeForUrlProvider;

  public final Provider<WebviewDebugLogger> webviewDebugLoggerProvider;

  public WebNavigationDebugOverlayHandler_Factory(
      Provider<OpenAppLogger> openAppLoggerProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<GetWebNavigationModeForUrl> navigationModeForUrlProvider,
      Provider<WebviewDebugLogger> webviewDebugLoggerProvider) {
    this.openAppLoggerProvider = openAppLoggerProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.navigationModeForUrlProvider = navigationModeForUrlProvider;
    this.webviewDebugLoggerProvider = webviewDebugLoggerProvider;
  }

  @Override
  public WebNavigationDebugOverlayHandler get() {
    // Providers are resolved left to right on each call, so every get builds a separate handler
    // from whatever instances the providers return at that moment.
    return newInstance(
        openAppLoggerProvider.get(),
        tweakRepositoryProvider.get(),
        navigationModeForUrlProvider.get(),
        webviewDebugLoggerProvider.get());
  }

  public static WebNavigationDebugOverlayHandler_Factory create(
      Provider<OpenAppLogger> openAppLoggerProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<GetWebNavigationModeForUrl> navigationModeForUrlProvider,
      Provider<WebviewDebugLogger> webviewDebugLoggerProvider) {
    return new WebNavigationDebugOverlayHandler_Factory(
        openAppLoggerProvider,
        tweakRepositoryProvider,
        navigationModeForUrlProvider,
        webviewDebugLoggerProvider);
  }

  public static WebNavigationDebugOverlayHandler newInstance(
      OpenAppLogger openAppLogger,
      TweakRepository tweakRepository,
      GetWebNavigationModeForUrl navigationModeForUrl,
      WebviewDebugLogger webviewDebugLogger) {
    // The argument order must match the handler constructor: app logger, tweak repository,
    // navigation mode use case, then debug logger. Unlike the module provide methods, no null
    // check is applied.
    return new WebNavigationDebugOverlayHandler(
        openAppLogger, tweakRepository, navigationModeForUrl, webviewDebugLogger);
  }
}
