/*
 * Contact data kinds, read and written in JSON as lowercase "phone" and "email".
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json

enum class ContactDataFilter {
    @Json(name = "phone") PHONE,
    @Json(name = "email") EMAIL,
}
