/*
 * Creates GetWebSectionTabIntentAdapter instances whose only dependency is an Android Context. The
 * context provider is kept from construction and resolved in get(), and the value goes to
 * newInstance.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetWebSectionTabIntentAdapter_Factory implements Factory<GetWebSectionTabIntentAdapter> {
  public final Provider<Context> contextProvider;

  public GetWebSectionTabIntentAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetWebSectionTabIntentAdapter get() {
    // A new adapter is built per call around the Context the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static GetWebSectionTabIntentAdapter_Factory create(
      Provider<Context> contextProvider) {
    return new GetWebSectionTabIntentAdapter_Factory(contextProvider);
  }

  public static GetWebSectionTabIntentAdapter newInstance(Context context) {
    return new GetWebSectionTabIntentAdapter(context);
  }
}
