/*
 * Produces GetNewWebViewIntentAdapter instances that need an Android Context and a
 * TopBarActionClickedObserverIdGenerator. Both come from providers stored at construction. get()
 * pulls a value from each and passes them to newInstance, which calls the adapter constructor, so
 * every get() call returns a new adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.topbar.domain.TopBarActionClickedObserverIdGenerator;

import javax.inject.Provider;

public final class GetNewWebViewIntentAdapter_Factory implements Factory<GetNewWebViewIntentAdapter> {
  /**
   * Resolved only when get() runs; which Context it yields depends on the binding that feeds this
   * provider.
   */
  public final Provider<Context> contextProvider;

  public final Provider<TopBarActionClickedObserverIdGenerator> generatorProvider;

  public GetNewWebViewIntentAdapter_Factory(Provider<Context> contextProvider,
      Provider<TopBarActionClickedObserverIdGenerator> generatorProvider) {
    this.contextProvider = contextProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public GetNewWebViewIntentAdapter get() {
    // Context is resolved before the generator, and the values are passed in that order.
    return newInstance(contextProvider.get(), generatorProvider.get());
  }

  public static GetNewWebViewIntentAdapter_Factory create(Provider<Context> contextProvider,
      Provider<TopBarActionClickedObserverIdGenerator> generatorProvider) {
    return new GetNewWebViewIntentAdapter_Factory(contextProvider, generatorProvider);
  }

  public static GetNewWebViewIntentAdapter newInstance(Context context,
      TopBarActionClickedObserverIdGenerator generator) {
    return new GetNewWebViewIntentAdapter(context, generator);
  }
}
