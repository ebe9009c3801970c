/*
 * Builds AllowanceAccountV2CircularGraphDataProvider for Dagger from an Android Context provider
 * and an AssistantDateTimeUtils provider. The constructor or create stores both providers, and get
 * resolves them for newInstance, which is the only caller of the data provider's constructor.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.assistant.utils.AssistantDateTimeUtils;

import javax.inject.Provider;

public final class AllowanceAccountV2CircularGraphDataProvider_Factory implements Factory<AllowanceAccountV2CircularGraphDataProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<AssistantDateTimeUtils> dateTimeUtilsProvider;

  public AllowanceAccountV2CircularGraphDataProvider_Factory(Provider<Context> contextProvider,
      Provider<AssistantDateTimeUtils> dateTimeUtilsProvider) {
    this.contextProvider = contextProvider;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
  }

  @Override
  public AllowanceAccountV2CircularGraphDataProvider get() {
    // Resolves Context before the date-time utilities, matching the constructor's parameter order,
    // and returns a new data provider on each call.
    return newInstance(contextProvider.get(), dateTimeUtilsProvider.get());
  }

  public static AllowanceAccountV2CircularGraphDataProvider_Factory create(
      Provider<Context> contextProvider, Provider<AssistantDateTimeUtils> dateTimeUtilsProvider) {
    return new AllowanceAccountV2CircularGraphDataProvider_Factory(contextProvider, dateTimeUtilsProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies; the order is Context
   * first.
   */
  public static AllowanceAccountV2CircularGraphDataProvider newInstance(Context context,
      AssistantDateTimeUtils dateTimeUtils) {
    return new AllowanceAccountV2CircularGraphDataProvider(context, dateTimeUtils);
  }
}
