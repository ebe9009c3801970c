package com.elrefen.contacts.network.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.contacts.network.response.SyncStartResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Starts a contacts sync of the phone book the backend has, named by its hash. */
@JsonClass(generateAdapter = true)
class SyncStartCurrentPhoneBookRequest(@Json(name = "phoneBookHash") val phoneBookHash: String) :
    ApiRequest<SyncStartResponse>("Contacts", "3", "syncStartCurrentPhoneBook", SyncStartResponse::class.java)
