/*
 * Holds a voucher subscriber's name, surname and identity document, all required non-null strings,
 * serialized under identical JSON keys.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VoucherSubscriptionContextDto(
    @Json(name = "name")
    val name: String,
    @Json(name = "surname")
    val surname: String,
    @Json(name = "identityDocument")
    val identityDocument: String
) : ItemSubscriptionContextDto()
