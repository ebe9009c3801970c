package com.elrefen.apprating.data

import com.elrefen.apprating.domain.AppRating

/** The rating dialog's settings, as last given by the backend. */
data class AppRatingDO(
    val shouldShow: Boolean,
    val threshold: Int,
    val positiveRatingUrl: String?,
    val negativeRatingUrl: String?,
    val originEvent: String?
) {
    fun toDomain() = AppRating(shouldShow, threshold, positiveRatingUrl, negativeRatingUrl, originEvent)
}
