/*
 * Builds ShowApnIssuesFeedback for Dagger from six providers. Beyond the FeedbackProvider,
 * ResourceProvider, GetViewIdToDisplayFeedback and ConnectivityDiagnosticsTracker shared with the
 * other feedback factories here, it takes a RequestApnConfigSms action and a
 * ConnectivityDiagnosticsRepository, the same repository type used by the config and
 * device-compatibility factories. get resolves all six in field order and passes them to
 * newInstance, the only place the constructor is invoked.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.actioncommand.RequestApnConfigSms;
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowApnIssuesFeedback_Factory implements Factory<ShowApnIssuesFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<RequestApnConfigSms> apnConfigSms;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  public final Provider<ConnectivityDiagnosticsRepository> repository;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  /**
   * Only stores the providers; none is called until get, so building the factory resolves nothing.
   */
  public ShowApnIssuesFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider, Provider<RequestApnConfigSms> apnConfigSms,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    this.feedbackProvider = feedbackProvider;
    this.resourceProvider = resourceProvider;
    this.apnConfigSms = apnConfigSms;
    this.viewIdToDisplay = viewIdToDisplay;
    this.repository = repository;
    this.tracker = tracker;
  }

  /**
   * Creates a new ShowApnIssuesFeedback per call. Whether the repository and the other values are
   * shared across calls depends on how each provider supplies them.
   */
  @Override public ShowApnIssuesFeedback get() {
    return newInstance(feedbackProvider.get(), resourceProvider.get(), apnConfigSms.get(), viewIdToDisplay.get(), repository.get(), tracker.get());
  }

  public static ShowApnIssuesFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider, Provider<ResourceProvider> resourceProvider,
      Provider<RequestApnConfigSms> apnConfigSms,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    return new ShowApnIssuesFeedback_Factory(feedbackProvider, resourceProvider, apnConfigSms, viewIdToDisplay, repository, tracker);
  }

  /**
   * Arguments are forwarded by position: apnConfigSms sits third, between resourceProvider and
   * viewIdToDisplay, and repository sits fifth. A new dependency must be inserted at the matching
   * constructor position.
   */
  public static ShowApnIssuesFeedback newInstance(FeedbackProvider feedbackProvider,
      ResourceProvider resourceProvider, RequestApnConfigSms apnConfigSms,
      GetViewIdToDisplayFeedback viewIdToDisplay,
      ConnectivityDiagnosticsRepository repository,
      ConnectivityDiagnosticsTracker tracker) {
    return new ShowApnIssuesFeedback(feedbackProvider, resourceProvider, apnConfigSms, viewIdToDisplay, repository, tracker);
  }
}
