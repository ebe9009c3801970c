/*
 * Loyalty detail response decoded by a generated Moshi adapter. Missing keys fall back to an empty
 * title and the unknown content placeholder.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreLoyaltyDetailApiResponse(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: DetailContentDto.LoyaltyDetailContentDto =
        DetailContentDto.LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto
) : ExploreDetailApiResponse("loyalty")
