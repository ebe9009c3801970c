package com.elrefen.palitagem

import com.elrefen.palitagem.data.PalitagemRepository

/**
 * The 4th platform's tracking: at the app's start it sends the events kept from earlier runs; a web
 * page's tracking property names the product its events go with.
 */
class Palitagem internal constructor(
    private val palitagemAnalyticsTracker: PalitagemAnalyticsTracker,
    private val palitagemRepository: PalitagemRepository
) {
    fun init() = palitagemAnalyticsTracker.fireAndForgetTrackPendingEvents()

    fun setProperty(key: String, value: String?) {
        if (key == PRODUCT_ID) palitagemRepository.productId = value
    }

    private companion object {
        const val PRODUCT_ID = "productId"
    }
}
