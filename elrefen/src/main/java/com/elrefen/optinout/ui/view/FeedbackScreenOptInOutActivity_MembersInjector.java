/*
 * Assigns an OptInOutAnalyticsTracker directly to a field of FeedbackScreenOptInOutActivity, so
 * that field must stay accessible from this package.
 */
package com.elrefen.optinout.ui.view;

import com.elrefen.statistics.OptInOutAnalyticsTracker;

public final class FeedbackScreenOptInOutActivity_MembersInjector {
  public static void injectOptInOutAnalyticsTracker(
      FeedbackScreenOptInOutActivity instance,
      OptInOutAnalyticsTracker optInOutAnalyticsTracker) {
    instance.optInOutAnalyticsTracker = optInOutAnalyticsTracker;
  }
}
