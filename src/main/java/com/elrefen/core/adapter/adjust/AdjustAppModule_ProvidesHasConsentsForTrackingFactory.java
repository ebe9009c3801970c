/*
 * Supplies HasConsentsForTracking from AdjustAppModule by handing it a
 * HasConsentsForTrackingAdapter. The module and the adapter provider are stored once, and get()
 * resolves an adapter at call time and routes both through the static
 * providesHasConsentsForTracking.
 */
package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.HasConsentsForTracking;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdjustAppModule_ProvidesHasConsentsForTrackingFactory
    implements Factory<HasConsentsForTracking> {

  public final AdjustAppModule module;

  /**
   * Not resolved until get(), so building this factory creates no adapter.
   */
  public final Provider<HasConsentsForTrackingAdapter> hasConsentsForTrackingAdapterProvider;

  public AdjustAppModule_ProvidesHasConsentsForTrackingFactory(AdjustAppModule module,
      Provider<HasConsentsForTrackingAdapter> hasConsentsForTrackingAdapterProvider) {
    this.module = module;
    this.hasConsentsForTrackingAdapterProvider = hasConsentsForTrackingAdapterProvider;
  }

  @Override
  public HasConsentsForTracking get() {
    return providesHasConsentsForTracking(module, hasConsentsForTrackingAdapterProvider.get());
  }

  public static HasConsentsForTracking providesHasConsentsForTracking(
      AdjustAppModule instance, HasConsentsForTrackingAdapter hasConsentsForTrackingAdapter) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesHasConsentsForTracking(hasConsentsForTrackingAdapter));
  }
}
