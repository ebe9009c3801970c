/*
 * Holds rating dialog settings: visibility flag, star threshold, outcome URLs and origin event.
 */
package com.elrefen.apprating.domain

data class AppRating(
    val shouldShow: Boolean,
    val threshold: Int,
    val positiveRatingUrl: String?,
    val negativeRatingUrl: String?,
    val originEvent: String?
)
