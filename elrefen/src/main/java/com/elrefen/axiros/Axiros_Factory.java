/*
 * Dagger factory that constructs a new Axiros on each get, passing it whatever AxirosSdk the
 * provider yields at that moment. create only wraps the provider, and newInstance builds directly
 * from an sdk the caller already holds.
 */
package com.elrefen.axiros;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Axiros_Factory implements Factory<Axiros> {
  public final Provider<AxirosSdk> sdkProvider;

  public Axiros_Factory(Provider<AxirosSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public Axiros get() {
    return newInstance(sdkProvider.get());
  }

  public static Axiros_Factory create(Provider<AxirosSdk> sdkProvider) {
    return new Axiros_Factory(sdkProvider);
  }

  public static Axiros newInstance(AxirosSdk sdk) {
    return new Axiros(sdk);
  }
}
