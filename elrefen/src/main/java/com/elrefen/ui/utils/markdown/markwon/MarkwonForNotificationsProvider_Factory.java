/*
 * Builds MarkwonForNotificationsProvider objects for Dagger's Factory interface from a provider of
 * its single ResourceProvider dependency. get() fetches that dependency on each call and passes it
 * to the constructor through newInstance, while create only wraps the provider.
 */
package com.elrefen.ui.utils.markdown.markwon;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class MarkwonForNotificationsProvider_Factory implements Factory<MarkwonForNotificationsProvider> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public MarkwonForNotificationsProvider_Factory(
      Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public MarkwonForNotificationsProvider get() {
    return newInstance(resourceProviderProvider.get());
  }

  public static MarkwonForNotificationsProvider_Factory create(
      Provider<ResourceProvider> resourceProviderProvider) {
    return new MarkwonForNotificationsProvider_Factory(resourceProviderProvider);
  }

  public static MarkwonForNotificationsProvider newInstance(ResourceProvider resourceProvider) {
    return new MarkwonForNotificationsProvider(resourceProvider);
  }
}
