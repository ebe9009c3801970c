/*
 * Supplies OnFourthPlatformApiClientLogoutAdapter to Dagger, giving each adapter a
 * PalitagemAnalyticsTracker taken from the held provider.
 */
package com.elrefen.messenger.fourtthplatform;

import dagger.internal.Factory;

import com.elrefen.palitagem.PalitagemAnalyticsTracker;

import javax.inject.Provider;

public final class OnFourthPlatformApiClientLogoutAdapter_Factory
    implements Factory<OnFourthPlatformApiClientLogoutAdapter> {
  public final Provider<PalitagemAnalyticsTracker> trackerProvider;

  public OnFourthPlatformApiClientLogoutAdapter_Factory(
      Provider<PalitagemAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OnFourthPlatformApiClientLogoutAdapter get() {
    // A new adapter is built on every get(), and the tracker provider is asked each time instead
    // of once when the factory is made.
    return newInstance(trackerProvider.get());
  }

  public static OnFourthPlatformApiClientLogoutAdapter_Factory create(
      Provider<PalitagemAnalyticsTracker> trackerProvider) {
    return new OnFourthPlatformApiClientLogoutAdapter_Factory(trackerProvider);
  }

  /**
   * Lets a caller that already has a tracker build the adapter without going through a provider.
   */
  public static OnFourthPlatformApiClientLogoutAdapter newInstance(
      PalitagemAnalyticsTracker tracker) {
    return new OnFourthPlatformApiClientLogoutAdapter(tracker);
  }
}
