/*
 * Builds AllowanceBarGraphDataProvider for Dagger from a Context provider and an
 * AssistantDateTimeUtils provider. get resolves both providers and passes them to newInstance,
 * which alone calls the data provider's constructor.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.assistant.utils.AssistantDateTimeUtils;

import javax.inject.Provider;

public final class AllowanceBarGraphDataProvider_Factory implements Factory<AllowanceBarGraphDataProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<AssistantDateTimeUtils> dateTimeUtilsProvider;

  public AllowanceBarGraphDataProvider_Factory(Provider<Context> contextProvider,
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider) {
    this.contextProvider = contextProvider;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
  }

  @Override
  public AllowanceBarGraphDataProvider get() {
    // Each call resolves Context first, then the date-time utilities, and creates a new data
    // provider; nothing is cached.
    return newInstance(contextProvider.get(), dateTimeUtilsProvider.get());
  }

  public static AllowanceBarGraphDataProvider_Factory create(Provider<Context> contextProvider,
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider) {
    return new AllowanceBarGraphDataProvider_Factory(contextProvider, dateTimeUtilsProvider);
  }

  /**
   * Lets callers that already hold a Context and the date-time utilities build the data provider
   * without providers.
   */
  public static AllowanceBarGraphDataProvider newInstance(Context context,
      AssistantDateTimeUtils dateTimeUtils) {
    return new AllowanceBarGraphDataProvider(context, dateTimeUtils);
  }
}
