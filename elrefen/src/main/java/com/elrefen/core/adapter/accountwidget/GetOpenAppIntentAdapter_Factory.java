/*
 * Builds GetOpenAppIntentAdapter objects for Dagger from an Android Context obtained through
 * contextProvider. The Context is looked up on each get(), and newInstance is the only place here
 * that calls the adapter's constructor.
 */
package com.elrefen.core.adapter.accountwidget;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetOpenAppIntentAdapter_Factory implements Factory<GetOpenAppIntentAdapter> {
  public final Provider<Context> contextProvider;

  public GetOpenAppIntentAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetOpenAppIntentAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static GetOpenAppIntentAdapter_Factory create(Provider<Context> contextProvider) {
    return new GetOpenAppIntentAdapter_Factory(contextProvider);
  }

  public static GetOpenAppIntentAdapter newInstance(Context context) {
    return new GetOpenAppIntentAdapter(context);
  }
}
