/*
 * Creates the UI FeedbackProvider from an Android Context through CommonsActivityModule. Unlike
 * the adapter-based bindings beside it, its input is a Context taken from a provider; get resolves
 * that Context on each request and forwards it to the static method, which can also be called
 * directly.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsActivityModule_ProvideFeedbackProviderFactory implements Factory<FeedbackProvider> {
  public final CommonsActivityModule module;

  public final Provider<Context> contextProvider;

  public CommonsActivityModule_ProvideFeedbackProviderFactory(CommonsActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackProvider get() {
    return provideFeedbackProvider(module, contextProvider.get());
  }

  public static CommonsActivityModule_ProvideFeedbackProviderFactory create(
      CommonsActivityModule module, Provider<Context> contextProvider) {
    return new CommonsActivityModule_ProvideFeedbackProviderFactory(module, contextProvider);
  }

  public static FeedbackProvider provideFeedbackProvider(CommonsActivityModule instance,
      Context context) {
    // A null FeedbackProvider from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackProvider(context));
  }
}
