/*
 * Dagger factory that builds an AdobeAnalyticsAdapter. get asks the stored provider for an Adobe
 * on each call and passes it to newInstance, the only place here that calls the adapter's
 * constructor.
 */
package com.elrefen.messenger.adobe;

import dagger.internal.Factory;

import com.elrefen.adobe.Adobe;

import javax.inject.Provider;

public final class AdobeAnalyticsAdapter_Factory implements Factory<AdobeAnalyticsAdapter> {
  public final Provider<Adobe> adobeProvider;

  public AdobeAnalyticsAdapter_Factory(Provider<Adobe> adobeProvider) {
    this.adobeProvider = adobeProvider;
  }

  @Override
  public AdobeAnalyticsAdapter get() {
    return newInstance(adobeProvider.get());
  }

  public static AdobeAnalyticsAdapter_Factory create(Provider<Adobe> adobeProvider) {
    return new AdobeAnalyticsAdapter_Factory(adobeProvider);
  }

  public static AdobeAnalyticsAdapter newInstance(Adobe adobe) {
    return new AdobeAnalyticsAdapter(adobe);
  }
}
