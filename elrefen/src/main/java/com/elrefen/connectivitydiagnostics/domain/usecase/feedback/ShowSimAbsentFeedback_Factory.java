/*
 * Builds ShowSimAbsentFeedback for Dagger from four providers: FeedbackProvider, ResourceProvider,
 * GetViewIdToDisplayFeedback and ConnectivityDiagnosticsTracker. Unlike the airplane, mobile-data
 * and roaming factories here, it takes no settings action. get resolves the providers in field
 * order and passes them to newInstance, which calls the constructor.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowSimAbsentFeedback_Factory implements Factory<ShowSimAbsentFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  /**
   * Stores the providers only; resolution waits until get, and a null provider fails there.
   */
  public ShowSimAbsentFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    this.feedbackProvider = feedbackProvider;
    this.resourceProvider = resourceProvider;
    this.viewIdToDisplay = viewIdToDisplay;
    this.tracker = tracker;
  }

  /**
   * Returns a new ShowSimAbsentFeedback on each call, querying all four providers again.
   */
  @Override public ShowSimAbsentFeedback get() {
    return newInstance(feedbackProvider.get(), resourceProvider.get(), viewIdToDisplay.get(), tracker.get());
  }

  public static ShowSimAbsentFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider, Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    return new ShowSimAbsentFeedback_Factory(feedbackProvider, resourceProvider, viewIdToDisplay, tracker);
  }

  /**
   * Arguments are passed by position in constructor order, so the four types here must stay
   * aligned with the constructor's parameter list.
   */
  public static ShowSimAbsentFeedback newInstance(FeedbackProvider feedbackProvider,
      ResourceProvider resourceProvider, GetViewIdToDisplayFeedback viewIdToDisplay,
      ConnectivityDiagnosticsTracker tracker) {
    return new ShowSimAbsentFeedback(feedbackProvider, resourceProvider, viewIdToDisplay, tracker);
  }
}
