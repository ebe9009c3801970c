/*
 * Holds the diff payload from JSON key "sync"; null when the key is absent.
 */
package com.elrefen.contacts.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.contacts.network.domain.SyncDiffDTO

@JsonClass(generateAdapter = true)
open class SyncDiffResponse(
  @Json(name = "sync") open val sync: SyncDiffDTO? = null
)
