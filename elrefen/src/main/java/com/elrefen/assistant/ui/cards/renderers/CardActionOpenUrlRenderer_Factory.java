/*
 * Dagger factory for CardActionOpenUrlRenderer. It holds one Provider per constructor argument.
 * get() asks each provider in turn and passes the values to newInstance, which calls the
 * constructor, so every get() yields a new renderer. create() only wraps the providers, and
 * newInstance lets callers that already hold the values skip the providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker;

import javax.inject.Provider;

public final class CardActionOpenUrlRenderer_Factory implements Factory<CardActionOpenUrlRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<ProcessDeepLinkFromACard> deepLinkProcessorProvider;

  public final Provider<AssistantAnalyticsTracker> analyticsTrackerProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<CardActionOpenUrlRenderer.OnDeepLinkTappedListener> listenerProvider;

  public CardActionOpenUrlRenderer_Factory(Provider<Context> contextProvider,
      Provider<ProcessDeepLinkFromACard> deepLinkProcessorProvider,
      Provider<AssistantAnalyticsTracker> analyticsTrackerProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<CardActionOpenUrlRenderer.OnDeepLinkTappedListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.deepLinkProcessorProvider = deepLinkProcessorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CardActionOpenUrlRenderer get() {
    // Providers are read in constructor order: context, deep-link processor, analytics tracker,
    // job dispatcher, listener. A provider that throws stops construction before the renderer
    // exists.
    return newInstance(contextProvider.get(), deepLinkProcessorProvider.get(), analyticsTrackerProvider.get(), jobDispatcherProvider.get(), listenerProvider.get());
  }

  /**
   * Static entry point that only stores the five providers; none of them is called until get().
   */
  public static CardActionOpenUrlRenderer_Factory create(Provider<Context> contextProvider,
      Provider<ProcessDeepLinkFromACard> deepLinkProcessorProvider,
      Provider<AssistantAnalyticsTracker> analyticsTrackerProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<CardActionOpenUrlRenderer.OnDeepLinkTappedListener> listenerProvider) {
    return new CardActionOpenUrlRenderer_Factory(contextProvider, deepLinkProcessorProvider, analyticsTrackerProvider, jobDispatcherProvider, listenerProvider);
  }

  /**
   * Each call builds a separate renderer and nothing is cached, so callers that want one shared
   * instance must keep the result.
   */
  public static CardActionOpenUrlRenderer newInstance(Context context,
      ProcessDeepLinkFromACard deepLinkProcessor, AssistantAnalyticsTracker analyticsTracker,
      JobDispatcher jobDispatcher, CardActionOpenUrlRenderer.OnDeepLinkTappedListener listener) {
    return new CardActionOpenUrlRenderer(context, deepLinkProcessor, analyticsTracker, jobDispatcher, listener);
  }
}
