package com.elrefen.contacts.network.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.contacts.network.domain.DeviceDTO
import com.elrefen.contacts.network.response.SyncCommitResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Ends a contacts sync, naming the device and the phone book's new hash. */
@JsonClass(generateAdapter = true)
class SyncCommitRequest(
    @Json(name = "syncId") val syncId: Int,
    @Json(name = "device") val device: DeviceDTO,
    @Json(name = "hash") val hash: String
) : ApiRequest<SyncCommitResponse>("Contacts", "3", "syncCommit", SyncCommitResponse::class.java)
