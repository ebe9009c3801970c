package com.elrefen.contacts.network.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.contacts.network.domain.HashContactDTO
import com.elrefen.contacts.network.response.SyncDiffResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Sends the phone's contact hashes; the backend answers which contacts it lacks. */
@JsonClass(generateAdapter = true)
class SyncDiffRequest(
    @Json(name = "syncId") val syncId: Int,
    @Json(name = "hashes") val hashes: List<HashContactDTO>
) : ApiRequest<SyncDiffResponse>("Contacts", "3", "syncDiff", SyncDiffResponse::class.java)
