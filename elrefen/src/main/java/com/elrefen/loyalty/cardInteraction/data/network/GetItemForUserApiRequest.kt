/*
 * Describes a request carrying one JSON id; ApiRequest receives fixed strings "Loyalty", "1",
 * "getItemForUser" and the UserItemDto class.
 */
package com.elrefen.loyalty.cardInteraction.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
data class GetItemForUserApiRequest(
    @Json(name = "id") val id: String
) : ApiRequest<UserItemDto>(
    "Loyalty",
    "1",
    "getItemForUser",
    UserItemDto::class.java
)
