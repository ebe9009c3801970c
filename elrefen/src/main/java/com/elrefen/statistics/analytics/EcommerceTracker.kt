package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.Product
import com.elrefen.statistics.analytics.domain.ProductEcommerceEvent

/** Sends the ecommerce events of products to the app's analytics. */
open class EcommerceTracker(private val analyticsTracker: AnalyticsTracker) {
    /** A product's detail was shown; [list] is the list it was chosen from, which the detail event doesn't carry. */
    open fun trackProductDetail(product: Product, list: String) {
        analyticsTracker.trackProductEcommerceEvent(ProductEcommerceEvent.ProductDetailEvent(product))
    }
}
