/*
 * Holds the start payload from JSON key "sync"; null when the key is absent.
 */
package com.elrefen.contacts.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.contacts.network.domain.SyncStartDTO

@JsonClass(generateAdapter = true)
class SyncStartResponse constructor(@Json(name = "sync") val sync: SyncStartDTO? = null)
