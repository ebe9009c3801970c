/*
 * Holds the commit payload from JSON key "syncCommit", defaulting to null when absent.
 */
package com.elrefen.contacts.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.contacts.network.domain.SyncCommitDTO

@JsonClass(generateAdapter = true)
open class SyncCommitResponse(
  @Json(name = "syncCommit") val sync: SyncCommitDTO? = null
)
