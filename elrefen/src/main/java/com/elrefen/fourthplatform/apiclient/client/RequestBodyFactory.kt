/*
 * Wraps a JSON string as an OkHttp request body with content type application/json and charset
 * utf-8.
 */
package com.elrefen.fourthplatform.apiclient.client

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class RequestBodyFactory {
    open fun createJsonBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
