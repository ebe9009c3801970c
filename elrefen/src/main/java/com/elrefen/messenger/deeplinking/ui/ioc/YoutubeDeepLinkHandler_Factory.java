/*
 * Creates YoutubeDeepLinkHandler objects from a ResourceProvider and a YoutubeVideoNavigation,
 * both resolved from providers on each get.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation;

import javax.inject.Provider;

public final class YoutubeDeepLinkHandler_Factory implements Factory<YoutubeDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<YoutubeVideoNavigation> youtubeVideoNavigationProvider;

  public YoutubeDeepLinkHandler_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<YoutubeVideoNavigation> youtubeVideoNavigationProvider) {
    this.resourceProvider = resourceProvider;
    this.youtubeVideoNavigationProvider = youtubeVideoNavigationProvider;
  }

  @Override
  public YoutubeDeepLinkHandler get() {
    // Resources are fetched before navigation. Each call builds a new handler and keeps no
    // reference to it.
    return newInstance(resourceProvider.get(), youtubeVideoNavigationProvider.get());
  }

  public static YoutubeDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<YoutubeVideoNavigation> youtubeVideoNavigationProvider) {
    return new YoutubeDeepLinkHandler_Factory(resourceProvider, youtubeVideoNavigationProvider);
  }

  public static YoutubeDeepLinkHandler newInstance(
      ResourceProvider resourceProvider, YoutubeVideoNavigation youtubeVideoNavigation) {
    // Static path that bypasses the providers, for callers that already hold both dependencies. It
    // adds no checks of its own.
    return new YoutubeDeepLinkHandler(resourceProvider, youtubeVideoNavigation);
  }
}
