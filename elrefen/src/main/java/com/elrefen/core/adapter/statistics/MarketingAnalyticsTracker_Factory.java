/*
 * Assembles a MarketingAnalyticsTracker from three tracking client dependencies held as separate
 * providers. get() resolves all three and passes them to newInstance in constructor order, which
 * builds a new tracker on each call.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.adobe.Adobe;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.tealium.Tealium;

import javax.inject.Provider;

public final class MarketingAnalyticsTracker_Factory implements Factory<MarketingAnalyticsTracker> {
  /**
   * Resolved first in get(), becoming the first constructor argument.
   */
  public final Provider<Tealium> tealiumProvider;

  public final Provider<MarketingCloud> marketingCloudProvider;

  public final Provider<Adobe> adobeProvider;

  public MarketingAnalyticsTracker_Factory(Provider<Tealium> tealiumProvider,
      Provider<MarketingCloud> marketingCloudProvider, Provider<Adobe> adobeProvider) {
    this.tealiumProvider = tealiumProvider;
    this.marketingCloudProvider = marketingCloudProvider;
    this.adobeProvider = adobeProvider;
  }

  @Override
  public MarketingAnalyticsTracker get() {
    // The three providers are resolved left to right before the constructor runs, so an exception
    // from any of them aborts construction and the providers after it are not called.
    return newInstance(tealiumProvider.get(), marketingCloudProvider.get(), adobeProvider.get());
  }

  public static MarketingAnalyticsTracker_Factory create(Provider<Tealium> tealiumProvider,
      Provider<MarketingCloud> marketingCloudProvider, Provider<Adobe> adobeProvider) {
    return new MarketingAnalyticsTracker_Factory(tealiumProvider, marketingCloudProvider, adobeProvider);
  }

  public static MarketingAnalyticsTracker newInstance(Tealium tealium,
      MarketingCloud marketingCloud, Adobe adobe) {
    return new MarketingAnalyticsTracker(tealium, marketingCloud, adobe);
  }
}
