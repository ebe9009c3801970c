/*
 * Writes dependencies straight into the fields of an existing CallInterceptorActivity, with one
 * static method per field: the presenter, the alternative-option renderer, the feedback provider
 * and the analytics tracker. Each method only assigns its field, so the caller picks the order and
 * must run them before the activity reads those fields.
 */
package com.elrefen.callinterceptor.ui.view;

import com.elrefen.callinterceptor.ui.presenter.CallInterceptorPresenter;
import com.elrefen.statistics.analytics.CallInterceptorAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

public final class CallInterceptorActivity_MembersInjector {
  /**
   * Replaces whatever the field held before, and a null argument is stored as it is.
   */
  public static void injectCallInterceptorPresenter(CallInterceptorActivity instance,
      CallInterceptorPresenter callInterceptorPresenter) {
    instance.callInterceptorPresenter = callInterceptorPresenter;
  }

  public static void injectAlternativeOptionRenderer(CallInterceptorActivity instance,
      CallInterceptorAlternativeOptionRenderer alternativeOptionRenderer) {
    instance.alternativeOptionRenderer = alternativeOptionRenderer;
  }

  public static void injectFeedbackProvider(CallInterceptorActivity instance,
      FeedbackProvider feedbackProvider) {
    instance.feedbackProvider = feedbackProvider;
  }

  public static void injectTracker(CallInterceptorActivity instance,
      CallInterceptorAnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
