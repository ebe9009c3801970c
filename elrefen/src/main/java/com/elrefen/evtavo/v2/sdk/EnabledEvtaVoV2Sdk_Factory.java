/*
 * Dagger factory that builds an EnabledEvtaVoV2Sdk from a Context and an EvtaVoNavigator, taking
 * each from its own Provider when get() runs.
 */
package com.elrefen.evtavo.v2.sdk;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds an EnabledEvtaVoV2Sdk from a context and a navigator, and makes a new one on every
 * get().
 */
public final class EnabledEvtaVoV2Sdk_Factory implements Factory<EnabledEvtaVoV2Sdk> {
  public final Provider<Context> contextProvider;

  public final Provider<EvtaVoNavigator> navigatorProvider;

  public EnabledEvtaVoV2Sdk_Factory(Provider<Context> contextProvider,
      Provider<EvtaVoNavigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EnabledEvtaVoV2Sdk get() {
    // Both providers are read on every call, context first, so each call builds a fresh sdk and
    // this factory caches no instance.
    return newInstance(contextProvider.get(), navigatorProvider.get());
  }

  public static EnabledEvtaVoV2Sdk_Factory create(Provider<Context> contextProvider,
      Provider<EvtaVoNavigator> navigatorProvider) {
    return new EnabledEvtaVoV2Sdk_Factory(contextProvider, navigatorProvider);
  }

  public static EnabledEvtaVoV2Sdk newInstance(Context context, EvtaVoNavigator navigator) {
    // Static path for callers that already hold both dependencies.
    return new EnabledEvtaVoV2Sdk(context, navigator);
  }
}
