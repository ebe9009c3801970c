/*
 * Produces GetIntentForActionAdapter objects, each built around a Context obtained from the
 * provider when get runs. This adapter is the input that
 * InAppMessageAdapterModule_ProvideGetIntentForActionFactory turns into a GetIntentForAction
 * binding.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetIntentForActionAdapter_Factory implements Factory<GetIntentForActionAdapter> {
  public final Provider<Context> contextProvider;

  public GetIntentForActionAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetIntentForActionAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static GetIntentForActionAdapter_Factory create(Provider<Context> contextProvider) {
    return new GetIntentForActionAdapter_Factory(contextProvider);
  }

  public static GetIntentForActionAdapter newInstance(Context context) {
    return new GetIntentForActionAdapter(context);
  }
}
