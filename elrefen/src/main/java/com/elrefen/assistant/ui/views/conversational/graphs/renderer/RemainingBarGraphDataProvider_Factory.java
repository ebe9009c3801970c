/*
 * Builds RemainingBarGraphDataProvider for Dagger from an AssistantDateTimeUtils provider and a
 * Context provider. Here the date-time utilities come first, the reverse of the sibling bar and
 * circular data-provider factories.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.assistant.utils.AssistantDateTimeUtils;

import javax.inject.Provider;

public final class RemainingBarGraphDataProvider_Factory implements Factory<RemainingBarGraphDataProvider> {
  public final Provider<AssistantDateTimeUtils> dateTimeUtilsProvider;

  public final Provider<Context> contextProvider;

  public RemainingBarGraphDataProvider_Factory(
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider, Provider<Context> contextProvider) {
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemainingBarGraphDataProvider get() {
    // Resolves the date-time utilities before Context, matching this constructor's reversed order,
    // and creates a new data provider on each call.
    return newInstance(dateTimeUtilsProvider.get(), contextProvider.get());
  }

  public static RemainingBarGraphDataProvider_Factory create(
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider, Provider<Context> contextProvider) {
    return new RemainingBarGraphDataProvider_Factory(dateTimeUtilsProvider, contextProvider);
  }

  /**
   * Keep the argument order as date-time utilities, then Context, to match
   * RemainingBarGraphDataProvider's constructor.
   */
  public static RemainingBarGraphDataProvider newInstance(AssistantDateTimeUtils dateTimeUtils,
      Context context) {
    return new RemainingBarGraphDataProvider(dateTimeUtils, context);
  }
}
