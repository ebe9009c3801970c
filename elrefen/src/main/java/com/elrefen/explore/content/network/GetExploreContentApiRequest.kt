/*
 * Request body sent as a context object and a filters object. It passes Explore, 3 and
 * getFilteredContentAsync to ApiRequest and is typed to ExploreContentApiResponse through that
 * superclass.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
data class GetExploreContentApiRequest(
    @Json(name = "context") val context: ContextDto,
    @Json(name = "filters") val filters: ContentFilterDto
) : ApiRequest<ExploreContentApiResponse>(
    "Explore",
    "3",
    "getFilteredContentAsync",
    ExploreContentApiResponse::class.java
) {
    @JsonClass(generateAdapter = true)
    data class ContextDto(
        @Json(name = "requestCount") val requestCount: Int,
        @Json(name = "isLastRequest") val isLastRequest: Boolean,
        @Json(name = "firstRequestTimestampMillis") val firstRequestTimestampMillis: Long,
        @Json(name = "cachedContentTimestampMillis") val cachedContentTimestampMillis: Long?
    )

    @JsonClass(generateAdapter = true)
    data class ContentFilterDto(@Json(name = "scopes") val scopes: List<String>)
}
