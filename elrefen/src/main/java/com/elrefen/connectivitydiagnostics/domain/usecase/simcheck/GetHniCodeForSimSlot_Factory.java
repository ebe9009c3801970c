/*
 * Builds GetHniCodeForSimSlot objects for dependency injection: get() takes a Context from the
 * stored provider and hands it to newInstance, which calls the constructor, while create wraps a
 * provider in a new factory.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetHniCodeForSimSlot_Factory implements Factory<GetHniCodeForSimSlot> {
  public final Provider<Context> contextProvider;

  public GetHniCodeForSimSlot_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetHniCodeForSimSlot get() {
    // A Context is requested from the provider on every call, so each result uses whatever that
    // provider currently supplies.
    return newInstance(contextProvider.get());
  }

  public static GetHniCodeForSimSlot_Factory create(Provider<Context> contextProvider) {
    return new GetHniCodeForSimSlot_Factory(contextProvider);
  }

  public static GetHniCodeForSimSlot newInstance(Context context) {
    return new GetHniCodeForSimSlot(context);
  }
}
