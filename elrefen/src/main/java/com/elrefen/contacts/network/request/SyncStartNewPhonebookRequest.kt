package com.elrefen.contacts.network.request

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.contacts.network.response.SyncStartResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Starts a contacts sync into a new phone book. */
@JsonClass(generateAdapter = true)
class SyncStartNewPhonebookRequest(@Json(name = "phoneBookHash") val phoneBookHash: String) :
    ApiRequest<SyncStartResponse>("Contacts", "3", "syncStartNewPhoneBook", SyncStartResponse::class.java)
