/*
 * Builds DiscoverabilityPresenter for Dagger from six providers: three discoverability use cases,
 * network utilities, an analytics tracker and a resource provider. The constructor or create
 * stores the providers. get pulls one value from each and hands them to newInstance, which alone
 * calls the presenter's constructor, so the argument order is kept in one place.
 */
package com.elrefen.assistant.ui.presenter;

import dagger.internal.Factory;
import com.elrefen.assistant.domain.usecase.GetDiscoverabilityArea;
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestionDetails;
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestions;
import com.elrefen.commons.network.NetworkUtils;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker;

import javax.inject.Provider;

public final class DiscoverabilityPresenter_Factory implements Factory<DiscoverabilityPresenter> {
  /**
   * Each provider field is final and set once, so a factory serves the same providers for its
   * whole life.
   */
  public final Provider<GetDiscoverabilityArea> getDiscoverabilityAreaProvider;

  public final Provider<GetDiscoverabilitySuggestions> getDiscoverabilitySuggestionsProvider;

  public final Provider<GetDiscoverabilitySuggestionDetails> getDiscoverabilitySuggestionDetailsProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<AssistantAnalyticsTracker> analyticsTrackerProvider;

  public final Provider<ResourceProvider> resourceProvider;

  /**
   * Stores the providers without resolving them, so no dependency is built until get runs.
   */
  public DiscoverabilityPresenter_Factory(
      Provider<GetDiscoverabilityArea> getDiscoverabilityAreaProvider,
      Provider<GetDiscoverabilitySuggestions> getDiscoverabilitySuggestionsProvider,
      Provider<GetDiscoverabilitySuggestionDetails> getDiscoverabilitySuggestionDetailsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AssistantAnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.getDiscoverabilityAreaProvider = getDiscoverabilityAreaProvider;
    this.getDiscoverabilitySuggestionsProvider = getDiscoverabilitySuggestionsProvider;
    this.getDiscoverabilitySuggestionDetailsProvider = getDiscoverabilitySuggestionDetailsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DiscoverabilityPresenter get() {
    // Resolves all six providers anew on each call, left to right in constructor order, and
    // returns a new presenter. If one provider throws, no presenter is returned and the providers
    // after it are not called.
    return newInstance(
        getDiscoverabilityAreaProvider.get(),
        getDiscoverabilitySuggestionsProvider.get(),
        getDiscoverabilitySuggestionDetailsProvider.get(),
        networkUtilsProvider.get(),
        analyticsTrackerProvider.get(),
        resourceProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, taking the providers in the same
   * order.
   */
  public static DiscoverabilityPresenter_Factory create(
      Provider<GetDiscoverabilityArea> getDiscoverabilityAreaProvider,
      Provider<GetDiscoverabilitySuggestions> getDiscoverabilitySuggestionsProvider,
      Provider<GetDiscoverabilitySuggestionDetails> getDiscoverabilitySuggestionDetailsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AssistantAnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new DiscoverabilityPresenter_Factory(
        getDiscoverabilityAreaProvider,
        getDiscoverabilitySuggestionsProvider,
        getDiscoverabilitySuggestionDetailsProvider,
        networkUtilsProvider,
        analyticsTrackerProvider,
        resourceProvider);
  }

  /**
   * Builds the presenter from dependencies already at hand, and the parameter order here must
   * match DiscoverabilityPresenter's constructor. Adding a dependency means changing this method,
   * get, create, the constructor and the fields together.
   */
  public static DiscoverabilityPresenter newInstance(
      GetDiscoverabilityArea getDiscoverabilityArea,
      GetDiscoverabilitySuggestions getDiscoverabilitySuggestions,
      GetDiscoverabilitySuggestionDetails getDiscoverabilitySuggestionDetails,
      NetworkUtils networkUtils,
      AssistantAnalyticsTracker analyticsTracker,
      ResourceProvider resourceProvider) {
    return new DiscoverabilityPresenter(
        getDiscoverabilityArea,
        getDiscoverabilitySuggestions,
        getDiscoverabilitySuggestionDetails,
        networkUtils,
        analyticsTracker,
        resourceProvider);
  }
}
