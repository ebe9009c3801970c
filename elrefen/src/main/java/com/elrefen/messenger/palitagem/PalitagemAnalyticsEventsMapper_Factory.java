/*
 * Builds a PalitagemAnalyticsEventsMapper from a time source and a product-id lookup, both pulled
 * from providers only when the mapper is built. Each get() resolves the two providers again and
 * constructs a new mapper. create() wraps providers in a factory, while newInstance() serves
 * callers that already hold both dependencies.
 */
package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.palitagem.domain.GetProductId;

import javax.inject.Provider;

public final class PalitagemAnalyticsEventsMapper_Factory implements Factory<PalitagemAnalyticsEventsMapper> {
  public final Provider<TimeProvider> timeProvider;

  public final Provider<GetProductId> productIdProvider;

  public PalitagemAnalyticsEventsMapper_Factory(Provider<TimeProvider> timeProvider,
      Provider<GetProductId> productIdProvider) {
    this.timeProvider = timeProvider;
    this.productIdProvider = productIdProvider;
  }

  @Override
  public PalitagemAnalyticsEventsMapper get() {
    // Providers are resolved in argument order, time first and product id second, so a failing
    // time provider stops the build before the product-id provider runs.
    return newInstance(timeProvider.get(), productIdProvider.get());
  }

  public static PalitagemAnalyticsEventsMapper_Factory create(Provider<TimeProvider> timeProvider,
      Provider<GetProductId> productIdProvider) {
    return new PalitagemAnalyticsEventsMapper_Factory(timeProvider, productIdProvider);
  }

  public static PalitagemAnalyticsEventsMapper newInstance(TimeProvider timeProvider,
      GetProductId productId) {
    return new PalitagemAnalyticsEventsMapper(timeProvider, productId);
  }
}
