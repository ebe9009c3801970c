/*
 * Turns a TrackingInfo into an ecommerce product-detail event. It builds a Product.ListedProduct
 * from the info and the current clock, then hands it with the info's list name to
 * EcommerceTracker.
 */
package com.elrefen.explore.tracking

import com.elrefen.explore.content.usecase.TrackingInfo
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.EcommerceTracker
import com.elrefen.statistics.analytics.domain.Product
import com.elrefen.statistics.analytics.util.normalizeForTracking

class ExploreEcommerceTracker(
  private val ecommerceTracker: EcommerceTracker,
  private val timeProvider: TimeProvider,
) {
  fun trackDetail(trackingInfo: TrackingInfo) {
    // The category becomes "categoryId|normalized name" and the extra info becomes "OL_true" or
    // "OL_false". remainingSeconds is the validity end minus the current second, dropped to null
    // unless positive: with an end of 1000 and a clock of 940 it is 60, but with a clock of 1000
    // it is null.
    val product = Product.ListedProduct(
      id = trackingInfo.id,
      name = trackingInfo.name,
      category = "${trackingInfo.categoryId}|${trackingInfo.categoryName.normalizeForTracking()}",
      variant = trackingInfo.variant,
      remainingSeconds = trackingInfo.validUntilSeconds?.toInt()
        ?.minus(timeProvider.systemCurrentTimeSecs)?.takeIf { it > 0 },
      audiences = trackingInfo.audiences,
      additionalProductInfo = "OL_${trackingInfo.isLimitedOffer}",
      position = trackingInfo.position.toLong(),
    )
    ecommerceTracker.trackProductDetail(product, trackingInfo.list)
  }
}
