package com.elrefen.contacts.network.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.contacts.network.domain.ContactDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shared.EmptyResult

/** Uploads the contacts the backend lacks. */
@JsonClass(generateAdapter = true)
class SyncUploadRequest(
    @Json(name = "syncId") val syncId: Int,
    @Json(name = "contacts") val contacts: List<ContactDTO>
) : ApiRequest<EmptyResult>("Contacts", "3", "syncUpload", EmptyResult::class.java)
