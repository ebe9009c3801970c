/*
 * Dagger factory that supplies IsTopazSupported by passing the TopazSdk from its provider to the
 * constructor. create stores the provider, and get resolves it.
 */
package com.elrefen.topaz.domain;

import dagger.internal.Factory;

import com.elrefen.topaz.TopazSdk;

import javax.inject.Provider;

public final class IsTopazSupported_Factory implements Factory<IsTopazSupported> {
  public final Provider<TopazSdk> topazSdkProvider;

  public IsTopazSupported_Factory(Provider<TopazSdk> topazSdkProvider) {
    this.topazSdkProvider = topazSdkProvider;
  }

  @Override
  public IsTopazSupported get() {
    // Every get resolves the SDK again and builds a separate IsTopazSupported, so nothing is
    // cached here.
    return newInstance(topazSdkProvider.get());
  }

  public static IsTopazSupported_Factory create(Provider<TopazSdk> topazSdkProvider) {
    return new IsTopazSupported_Factory(topazSdkProvider);
  }

  public static IsTopazSupported newInstance(TopazSdk topazSdk) {
    return new IsTopazSupported(topazSdk);
  }
}
