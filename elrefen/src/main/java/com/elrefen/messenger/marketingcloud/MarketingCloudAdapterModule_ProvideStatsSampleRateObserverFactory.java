/*
 * Dagger factory that exposes the StatsSampleRateObserver type by routing a
 * StatsSampleRateObserverImpl through the module's provideStatsSampleRateObserver. get resolves
 * the implementation from observerProvider on each call and passes it, with the module held since
 * construction, to the static method.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.StatsSampleRateObserver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingCloudAdapterModule_ProvideStatsSampleRateObserverFactory implements Factory<StatsSampleRateObserver> {
  public final MarketingCloudAdapterModule module;
  /**
   * This is a provider of the concrete class rather than the interface, so the module method
   * receives the implementation type.
   */
  public final Provider<StatsSampleRateObserverImpl> observerProvider;

  public MarketingCloudAdapterModule_ProvideStatsSampleRateObserverFactory(
      MarketingCloudAdapterModule module,
      Provider<StatsSampleRateObserverImpl> observerProvider) {
    this.module = module;
    this.observerProvider = observerProvider;
  }

  @Override
  public StatsSampleRateObserver get() {
    return provideStatsSampleRateObserver(module, observerProvider.get());
  }

  public static MarketingCloudAdapterModule_ProvideStatsSampleRateObserverFactory create(
      MarketingCloudAdapterModule module,
      Provider<StatsSampleRateObserverImpl> observerProvider) {
    return new MarketingCloudAdapterModule_ProvideStatsSampleRateObserverFactory(module, observerProvider);
  }

  /**
   * A null module result is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static StatsSampleRateObserver provideStatsSampleRateObserver(
      MarketingCloudAdapterModule instance, StatsSampleRateObserverImpl observer) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatsSampleRateObserver(observer));
  }
}
