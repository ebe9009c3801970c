package com.elrefen.callinterceptor.data

import com.elrefen.callinterceptor.data.api.CallInterceptorApiClient
import com.elrefen.deferred.DeferredFactory

/** The call interceptor config: kept in storage, refreshed from the backend. */
open class CallInterceptorRepository(
    private val apiClient: CallInterceptorApiClient,
    private val storage: CallInterceptorStorage,
    private val deferredFactory: DeferredFactory
) {
    open fun getCachedCallInterceptorConfig(): CallInterceptorConfigData? = storage.getConfig()?.toData()

    /** Fetches the config for this device and keeps it; a failed fetch keeps the cached one. */
    open fun refreshCallInterceptorConfig(device: DeviceData, allowNetworkAccessInBackground: Boolean) {
        apiClient.getCallInterceptorConfig(device, allowNetworkAccessInBackground)?.let { storage.putConfig(it.toDO()) }
    }

    open fun resetConfig() = storage.resetConfig()

    open fun resetLoggedInConfig() = storage.resetLoggedInConfig()
}
