package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.HasConsentsForTracking;

import dagger.internal.Preconditions;

public final class AdjustAppModule_ProvidesHasConsentsForTrackingFactory
    implements Factory<HasConsentsForTracking> {

  /**
   * The module wraps the consent adapter. A null result throws here, so no null
   * HasConsentsForTracking is handed out.
   */
  public static HasConsentsForTracking providesHasConsentsForTracking(
      AdjustAppModule instance, HasConsentsForTrackingAdapter hasConsentsForTrackingAdapter) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesHasConsentsForTracking(hasConsentsForTrackingAdapter));
  }
}
