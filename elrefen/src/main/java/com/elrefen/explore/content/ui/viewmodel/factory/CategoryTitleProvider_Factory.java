/*
 * Builds CategoryTitleProvider objects for Dagger. get reads the ResourceProvider provider each
 * time and hands its value through newInstance to the constructor, so each call returns a new
 * instance.
 */
package com.elrefen.explore.content.ui.viewmodel.factory;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class CategoryTitleProvider_Factory implements Factory<CategoryTitleProvider> {
  public final Provider<ResourceProvider> resourceProvider;

  public CategoryTitleProvider_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CategoryTitleProvider get() {
    return newInstance(resourceProvider.get());
  }

  /**
   * Only keeps the provider, so nothing is resolved until get runs.
   */
  public static CategoryTitleProvider_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new CategoryTitleProvider_Factory(resourceProvider);
  }

  public static CategoryTitleProvider newInstance(ResourceProvider resourceProvider) {
    return new CategoryTitleProvider(resourceProvider);
  }
}
