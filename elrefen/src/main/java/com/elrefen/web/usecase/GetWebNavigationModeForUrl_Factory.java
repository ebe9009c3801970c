/*
 * Builds GetWebNavigationModeForUrl objects from a Provider of GetWebConfiguration that is
 * resolved at each get call. HasWebSectionTopNavigationMode is built from a
 * GetWebNavigationModeForUrl, the type this factory makes.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetWebConfiguration;

import javax.inject.Provider;

public final class GetWebNavigationModeForUrl_Factory implements Factory<GetWebNavigationModeForUrl> {
  public final Provider<GetWebConfiguration> configurationProvider;

  public GetWebNavigationModeForUrl_Factory(Provider<GetWebConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GetWebNavigationModeForUrl get() {
    // The configuration is fetched only here and not in the constructor, so creating the factory
    // never touches it.
    return newInstance(configurationProvider.get());
  }

  public static GetWebNavigationModeForUrl_Factory create(
      Provider<GetWebConfiguration> configurationProvider) {
    return new GetWebNavigationModeForUrl_Factory(configurationProvider);
  }

  public static GetWebNavigationModeForUrl newInstance(GetWebConfiguration configuration) {
    return new GetWebNavigationModeForUrl(configuration);
  }
}
