package com.elrefen.callinterceptor.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.RequestConfiguration
import com.elrefen.callinterceptor.data.DeviceData
import com.elrefen.callinterceptor.data.toDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Asks the backend for the numbers to intercept on this device. */
@JsonClass(generateAdapter = true)
class CallInterceptorRequest(
    @Json(name = "deviceInfo") val deviceInfo: DeviceDTO
) : ApiRequest<CallInterceptorConfigDTO>("CallInterceptor", "1", "getConfig", CallInterceptorConfigDTO::class.java)

open class CallInterceptorApiClient(private val apiClient: ApiClient) {

    /** The config, or null when the backend could not be asked or refused. */
    open fun getCallInterceptorConfig(device: DeviceData, allowNetworkAccessInBackground: Boolean): CallInterceptorConfigDTO? =
        apiClient.sendSyncRequest(CallInterceptorRequest(device.toDTO()), RequestConfiguration(null, null, allowNetworkAccessInBackground))
            .fold({ null }, { it })
}
