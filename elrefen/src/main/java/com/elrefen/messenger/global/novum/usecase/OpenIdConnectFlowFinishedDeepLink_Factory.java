/*
 * Supplies OpenIdConnectFlowFinishedDeepLink objects built from an Android Context. get fetches
 * the Context from its provider on each call and constructs a fresh object through newInstance.
 * create and the constructor only store the provider, so nothing is resolved until get runs.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenIdConnectFlowFinishedDeepLink_Factory implements Factory<OpenIdConnectFlowFinishedDeepLink> {
  public final Provider<Context> contextProvider;

  public OpenIdConnectFlowFinishedDeepLink_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenIdConnectFlowFinishedDeepLink get() {
    return newInstance(contextProvider.get());
  }

  public static OpenIdConnectFlowFinishedDeepLink_Factory create(
      Provider<Context> contextProvider) {
    return new OpenIdConnectFlowFinishedDeepLink_Factory(contextProvider);
  }

  public static OpenIdConnectFlowFinishedDeepLink newInstance(Context context) {
    return new OpenIdConnectFlowFinishedDeepLink(context);
  }
}
