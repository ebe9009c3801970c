/*
 * HTTP methods a fetch can name, mapped by Moshi from JSON strings.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json

enum class FetchMethod {
    @Json(name = "GET")
    GET,

    @Json(name = "POST")
    POST
}
