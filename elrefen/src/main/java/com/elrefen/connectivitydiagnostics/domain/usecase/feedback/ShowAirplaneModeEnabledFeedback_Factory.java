/*
 * Builds ShowAirplaneModeEnabledFeedback for Dagger from five providers: FeedbackProvider,
 * ConnectivityDiagnosticsTracker, OpenAirplaneModeSetting, ResourceProvider and
 * GetViewIdToDisplayFeedback. The providers are held in public final fields. get resolves them in
 * that order and hands the values to newInstance, which calls the constructor. Unlike the other
 * feedback factories here, the tracker comes second rather than last, so wiring copied between
 * these factories must follow each constructor's own order.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.actioncommand.OpenAirplaneModeSetting;
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowAirplaneModeEnabledFeedback_Factory
    implements Factory<ShowAirplaneModeEnabledFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  public final Provider<OpenAirplaneModeSetting> airplaneModeSetting;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public ShowAirplaneModeEnabledFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ConnectivityDiagnosticsTracker> tracker,
      Provider<OpenAirplaneModeSetting> airplaneModeSetting,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay) {
    this.feedbackProvider = feedbackProvider;
    this.tracker = tracker;
    this.airplaneModeSetting = airplaneModeSetting;
    this.resourceProvider = resourceProvider;
    this.viewIdToDisplay = viewIdToDisplay;
  }

  /**
   * Each call produces a new ShowAirplaneModeEnabledFeedback, and all five providers are queried
   * again every time.
   */
  @Override public ShowAirplaneModeEnabledFeedback get() {
    return newInstance(feedbackProvider.get(), tracker.get(), airplaneModeSetting.get(), resourceProvider.get(), viewIdToDisplay.get());
  }

  public static ShowAirplaneModeEnabledFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider,
      Provider<ConnectivityDiagnosticsTracker> tracker,
      Provider<OpenAirplaneModeSetting> airplaneModeSetting,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay) {
    return new ShowAirplaneModeEnabledFeedback_Factory(feedbackProvider, tracker, airplaneModeSetting, resourceProvider, viewIdToDisplay);
  }

  /**
   * Direct construction path. Arguments are forwarded unchanged and by position, so a reordered
   * constructor must be mirrored here, in get and in create.
   */
  public static ShowAirplaneModeEnabledFeedback newInstance(FeedbackProvider feedbackProvider,
      ConnectivityDiagnosticsTracker tracker, OpenAirplaneModeSetting airplaneModeSetting,
      ResourceProvider resourceProvider, GetViewIdToDisplayFeedback viewIdToDisplay) {
    return new ShowAirplaneModeEnabledFeedback(feedbackProvider, tracker, airplaneModeSetting, resourceProvider, viewIdToDisplay);
  }
}
