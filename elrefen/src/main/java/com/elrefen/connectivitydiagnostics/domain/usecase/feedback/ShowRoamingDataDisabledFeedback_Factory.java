/*
 * Builds ShowRoamingDataDisabledFeedback for Dagger from five providers: FeedbackProvider,
 * ResourceProvider, OpenRoamingDataSettings, GetViewIdToDisplayFeedback and
 * ConnectivityDiagnosticsTracker. The constructor only stores them. get resolves each in field
 * order and forwards the values to newInstance, the one place that invokes the constructor. create
 * wraps providers in a new factory, and newInstance serves callers that already hold the
 * dependencies.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.actioncommand.OpenRoamingDataSettings;
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowRoamingDataDisabledFeedback_Factory
    implements Factory<ShowRoamingDataDisabledFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<OpenRoamingDataSettings> roamingDataSettings;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  /**
   * No provider is called here, so building the factory resolves nothing, and a null provider
   * fails only when get runs.
   */
  public ShowRoamingDataDisabledFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenRoamingDataSettings> roamingDataSettings,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    this.feedbackProvider = feedbackProvider;
    this.resourceProvider = resourceProvider;
    this.roamingDataSettings = roamingDataSettings;
    this.viewIdToDisplay = viewIdToDisplay;
    this.tracker = tracker;
  }

  /**
   * Each call constructs a new ShowRoamingDataDisabledFeedback and queries all five providers
   * again.
   */
  @Override public ShowRoamingDataDisabledFeedback get() {
    return newInstance(feedbackProvider.get(), resourceProvider.get(), roamingDataSettings.get(), viewIdToDisplay.get(), tracker.get());
  }

  public static ShowRoamingDataDisabledFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider, Provider<ResourceProvider> resourceProvider,
      Provider<OpenRoamingDataSettings> roamingDataSettings,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    return new ShowRoamingDataDisabledFeedback_Factory(feedbackProvider, resourceProvider, roamingDataSettings, viewIdToDisplay, tracker);
  }

  /**
   * Arguments are forwarded by position with the roaming settings action third, so a reordered
   * constructor must be mirrored here, in get and in create.
   */
  public static ShowRoamingDataDisabledFeedback newInstance(FeedbackProvider feedbackProvider,
      ResourceProvider resourceProvider, OpenRoamingDataSettings roamingDataSettings,
      GetViewIdToDisplayFeedback viewIdToDisplay, ConnectivityDiagnosticsTracker tracker) {
    return new ShowRoamingDataDisabledFeedback(feedbackProvider, resourceProvider, roamingDataSettings, viewIdToDisplay, tracker);
  }
}
