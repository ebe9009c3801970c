/*
 * Builds ShowApnLiteIssuesFeedback for Dagger from the four providers that every feedback factory
 * here shares: FeedbackProvider, ResourceProvider, GetViewIdToDisplayFeedback and
 * ConnectivityDiagnosticsTracker. Unlike ShowApnIssuesFeedback_Factory, it takes no
 * RequestApnConfigSms or repository. get resolves the four providers in field order and hands them
 * to newInstance, which calls the constructor.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowApnLiteIssuesFeedback_Factory
    implements Factory<ShowApnLiteIssuesFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  /**
   * Keeps the providers unresolved; resolution is deferred to get.
   */
  public ShowApnLiteIssuesFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    this.feedbackProvider = feedbackProvider;
    this.resourceProvider = resourceProvider;
    this.viewIdToDisplay = viewIdToDisplay;
    this.tracker = tracker;
  }

  /**
   * Returns a fresh ShowApnLiteIssuesFeedback on every call.
   */
  @Override public ShowApnLiteIssuesFeedback get() {
    return newInstance(feedbackProvider.get(), resourceProvider.get(), viewIdToDisplay.get(), tracker.get());
  }

  public static ShowApnLiteIssuesFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    return new ShowApnLiteIssuesFeedback_Factory(feedbackProvider, resourceProvider, viewIdToDisplay, tracker);
  }

  /**
   * Arguments reach the constructor in this order, so adding a dependency means changing the
   * fields, the constructor, get, create and this method together.
   */
  public static ShowApnLiteIssuesFeedback newInstance(FeedbackProvider feedbackProvider,
      ResourceProvider resourceProvider, GetViewIdToDisplayFeedback viewIdToDisplay,
      ConnectivityDiagnosticsTracker tracker) {
    return new ShowApnLiteIssuesFeedback(feedbackProvider, resourceProvider, viewIdToDisplay, tracker);
  }
}
