package com.elrefen.explore.detail.network

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Asks the backend for the detail of one explore item, by its type and id. */
@JsonClass(generateAdapter = true)
class GetExploreDetailApiRequest(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String
) : ApiRequest<ExploreDetailApiResponse>("Explore", "3", "getDetail", ExploreDetailApiResponse::class.java)
