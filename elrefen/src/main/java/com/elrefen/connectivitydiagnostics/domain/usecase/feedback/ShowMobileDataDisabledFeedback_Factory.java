/*
 * Builds ShowMobileDataDisabledFeedback for Dagger from five providers: FeedbackProvider,
 * ResourceProvider, OpenMobileDataSetting, GetViewIdToDisplayFeedback and
 * ConnectivityDiagnosticsTracker. The constructor stores them without resolving them. get asks
 * each provider for a value, in field order, and passes the results to newInstance, which invokes
 * the constructor. create offers the same wiring as a static call, and newInstance can be called
 * directly with ready-made dependencies.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.actioncommand.OpenMobileDataSetting;
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowMobileDataDisabledFeedback_Factory
    implements Factory<ShowMobileDataDisabledFeedback> {
  public final Provider<FeedbackProvider> feedbackProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<OpenMobileDataSetting> mobileDataSetting;

  public final Provider<GetViewIdToDisplayFeedback> viewIdToDisplay;

  public final Provider<ConnectivityDiagnosticsTracker> tracker;

  /**
   * Assignments only, so a null provider shows up later, as a NullPointerException when get calls
   * it.
   */
  public ShowMobileDataDisabledFeedback_Factory(Provider<FeedbackProvider> feedbackProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenMobileDataSetting> mobileDataSetting,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    this.feedbackProvider = feedbackProvider;
    this.resourceProvider = resourceProvider;
    this.mobileDataSetting = mobileDataSetting;
    this.viewIdToDisplay = viewIdToDisplay;
    this.tracker = tracker;
  }

  /**
   * A new ShowMobileDataDisabledFeedback is built per call, with every provider queried again.
   */
  @Override public ShowMobileDataDisabledFeedback get() {
    return newInstance(feedbackProvider.get(), resourceProvider.get(), mobileDataSetting.get(), viewIdToDisplay.get(), tracker.get());
  }

  public static ShowMobileDataDisabledFeedback_Factory create(
      Provider<FeedbackProvider> feedbackProvider, Provider<ResourceProvider> resourceProvider,
      Provider<OpenMobileDataSetting> mobileDataSetting,
      Provider<GetViewIdToDisplayFeedback> viewIdToDisplay,
      Provider<ConnectivityDiagnosticsTracker> tracker) {
    return new ShowMobileDataDisabledFeedback_Factory(feedbackProvider, resourceProvider, mobileDataSetting, viewIdToDisplay, tracker);
  }

  /**
   * The setting action sits third, after resourceProvider, as in
   * ShowRoamingDataDisabledFeedback_Factory. Keep this order in step with the constructor's
   * parameters.
   */
  public static ShowMobileDataDisabledFeedback newInstance(FeedbackProvider feedbackProvider,
      ResourceProvider resourceProvider, OpenMobileDataSetting mobileDataSetting,
      GetViewIdToDisplayFeedback viewIdToDisplay, ConnectivityDiagnosticsTracker tracker) {
    return new ShowMobileDataDisabledFeedback(feedbackProvider, resourceProvider, mobileDataSetting, viewIdToDisplay, tracker);
  }
}
