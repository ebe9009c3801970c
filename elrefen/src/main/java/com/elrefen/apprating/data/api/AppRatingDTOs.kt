package com.elrefen.apprating.data.api

import com.elrefen.apprating.data.AppRatingDO
import com.elrefen.apprating.domain.AppRating
import com.squareup.moshi.Json

/** Something that happened to an account (for example a paid bill), at [timestamp] seconds. */
data class AccountStatusEventDTO(
    @Json(name = "accountId") val accountId: String,
    @Json(name = "timestamp") val timestamp: Int,
    @Json(name = "reason") val reason: String?
)

/** The account events of the device, newest last; they tell the backend whether to ask for a rating. */
data class StatusEventsDTO(
    @Json(name = "accountId") val accountId: String,
    @Json(name = "statusEvents") val statusEvents: MutableList<AccountStatusEventDTO>
)

/** Whether to ask for a rating now, and how the rating dialog behaves. */
data class ShouldDisplayAppRatingResponse(
    @Json(name = "shouldShow") val shouldShow: Boolean,
    @Json(name = "threshold") val threshold: Int = 0,
    @Json(name = "positiveRatingUrl") val positiveRatingUrl: String? = null,
    @Json(name = "negativeRatingUrl") val negativeRatingUrl: String? = null,
    @Json(name = "originEvent") val originEvent: String? = null
) {
    fun toDO() = AppRatingDO(shouldShow, threshold, positiveRatingUrl, negativeRatingUrl, originEvent)

    fun toDomain() = AppRating(shouldShow, threshold, positiveRatingUrl, negativeRatingUrl, originEvent)
}
