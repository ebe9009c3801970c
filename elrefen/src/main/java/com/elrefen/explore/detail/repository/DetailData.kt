/*
 * Wraps detail content together with a title that every detail subtype must expose.
 */
package com.elrefen.explore.detail.repository

sealed class DetailData {
    abstract val title: String

    data class LoyaltyDetailData(
        override val title: String,
        val content: DetailContentData.LoyaltyDetailContentData,
    ) : DetailData()
}
