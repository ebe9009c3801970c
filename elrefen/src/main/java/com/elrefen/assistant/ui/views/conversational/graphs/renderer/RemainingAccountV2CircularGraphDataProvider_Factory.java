/*
 * Builds RemainingAccountV2CircularGraphDataProvider for Dagger from an AssistantDateTimeUtils
 * provider and a ResourceProvider provider. Unlike its sibling data-provider factories, this one
 * takes no Context. get resolves both providers and passes them to newInstance, the only caller of
 * the constructor.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import com.elrefen.assistant.utils.AssistantDateTimeUtils;
import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class RemainingAccountV2CircularGraphDataProvider_Factory implements Factory<RemainingAccountV2CircularGraphDataProvider> {
  public final Provider<AssistantDateTimeUtils> dateTimeUtilsProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public RemainingAccountV2CircularGraphDataProvider_Factory(
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public RemainingAccountV2CircularGraphDataProvider get() {
    // Resolves the date-time utilities first, then the resource provider, matching the constructor
    // order, and returns a new data provider each time.
    return newInstance(dateTimeUtilsProvider.get(), resourceProviderProvider.get());
  }

  public static RemainingAccountV2CircularGraphDataProvider_Factory create(
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RemainingAccountV2CircularGraphDataProvider_Factory(dateTimeUtilsProvider, resourceProviderProvider);
  }

  /**
   * Builds the data provider from ready dependencies; the order is date-time utilities first and
   * ResourceProvider second, with no Context parameter.
   */
  public static RemainingAccountV2CircularGraphDataProvider newInstance(
      AssistantDateTimeUtils dateTimeUtils, ResourceProvider resourceProvider) {
    return new RemainingAccountV2CircularGraphDataProvider(dateTimeUtils, resourceProvider);
  }
}
