/*
 * Runs a page's HTTP request with OkHttp on the job dispatcher's network configuration and returns
 * a promise of the status, headers and body.
 */
package com.elrefen.web.usecase

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Promise
import com.elrefen.web.bridge.FetchDTO
import com.elrefen.web.bridge.FetchMethod
import com.elrefen.web.bridge.FetchResponseDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Callable

/** Makes the HTTP request a web page asks the app to make, and gives its answer. */
class Fetch(
    private val okHttpClient: OkHttpClient,
    private val jobDispatcher: JobDispatcher
) {
    operator fun invoke(fetchDTO: FetchDTO): Promise<FetchResponseDTO, Throwable, Void> =
        jobDispatcher.execute(JobConfig.networkConfig, Callable {
            // Missing headers become an empty map, so the loop and the Content-Type lookup need no
            // null check.
            val headers = fetchDTO.headers.orEmpty()
            val request = Request.Builder().url(fetchDTO.url).apply {
                headers.forEach { (name, value) -> header(name, value) }
                // Only POST sets a body; for every other method the builder keeps OkHttp's
                // default, GET.
                if (fetchDTO.method == FetchMethod.POST) {
                    // A missing body is sent as an empty string. The media type comes from the
                    // exact key "Content-Type" and is null if that header is absent or cannot be
                    // parsed.
                    post(fetchDTO.body.orEmpty().toRequestBody(headers["Content-Type"]?.toMediaTypeOrNull()))
                }
            }.build()
            // use closes the response once it has been read. An HTTP error code such as 404 comes
            // back as the status rather than as an exception.
            okHttpClient.newCall(request).execute().use { response ->
                FetchResponseDTO(
                    status = response.code,
                    headers = response.headers.toMap(),
                    body = response.body?.string().orEmpty()
                )
            }
        })
}
