/*
 * Dagger factory that builds a GetTopazToken around the TopazSdk taken from the injected provider.
 * create wraps the provider, get resolves it, and newInstance does the construction.
 */
package com.elrefen.topaz.domain;

import dagger.internal.Factory;

import com.elrefen.topaz.TopazSdk;

import javax.inject.Provider;

public final class GetTopazToken_Factory implements Factory<GetTopazToken> {
  public final Provider<TopazSdk> topazSdkProvider;

  public GetTopazToken_Factory(Provider<TopazSdk> topazSdkProvider) {
    this.topazSdkProvider = topazSdkProvider;
  }

  @Override
  public GetTopazToken get() {
    // The provider is asked again on every call, and each call returns a new GetTopazToken.
    return newInstance(topazSdkProvider.get());
  }

  public static GetTopazToken_Factory create(Provider<TopazSdk> topazSdkProvider) {
    return new GetTopazToken_Factory(topazSdkProvider);
  }

  public static GetTopazToken newInstance(TopazSdk topazSdk) {
    return new GetTopazToken(topazSdk);
  }
}
