/*
 * Creates a GetOpenDetailIntent from a single Android Context provider; get resolves the Context
 * on each call and builds a fresh object through newInstance, while create only wraps the provider
 * without resolving it.
 */
package com.elrefen.explore.detail.navigation;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetOpenDetailIntent_Factory implements Factory<GetOpenDetailIntent> {
  public final Provider<Context> contextProvider;

  public GetOpenDetailIntent_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetOpenDetailIntent get() {
    return newInstance(contextProvider.get());
  }

  public static GetOpenDetailIntent_Factory create(Provider<Context> contextProvider) {
    return new GetOpenDetailIntent_Factory(contextProvider);
  }

  public static GetOpenDetailIntent newInstance(Context context) {
    return new GetOpenDetailIntent(context);
  }
}
