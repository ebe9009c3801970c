/*
 * Produces ShowFeedbackAdapter instances that need an Android Context and a FeedbackProvider. Both
 * come from providers stored at construction. get() resolves each one and passes the values,
 * Context first, to newInstance, which builds a new adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowFeedbackAdapter_Factory implements Factory<ShowFeedbackAdapter> {
  public final Provider<Context> contextProvider;

  /**
   * Despite its name this field is a javax Provider that yields a FeedbackProvider, not a
   * FeedbackProvider itself.
   */
  public final Provider<FeedbackProvider> feedbackProvider;

  public ShowFeedbackAdapter_Factory(Provider<Context> contextProvider,
      Provider<FeedbackProvider> feedbackProvider) {
    this.contextProvider = contextProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public ShowFeedbackAdapter get() {
    return newInstance(contextProvider.get(), feedbackProvider.get());
  }

  public static ShowFeedbackAdapter_Factory create(Provider<Context> contextProvider,
      Provider<FeedbackProvider> feedbackProvider) {
    return new ShowFeedbackAdapter_Factory(contextProvider, feedbackProvider);
  }

  /**
   * Here feedbackProvider is the resolved FeedbackProvider value, not the javax Provider held in
   * the field of the same name.
   */
  public static ShowFeedbackAdapter newInstance(Context context, FeedbackProvider feedbackProvider) {
    return new ShowFeedbackAdapter(context, feedbackProvider);
  }
}
