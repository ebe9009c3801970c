/*
 * Asks the repository to refetch the interceptor config only when the build enables the feature,
 * the user is logged in and the cached config is no longer valid. Otherwise the call does nothing.
 */
package com.elrefen.callinterceptor.domain.usecase

import com.elrefen.callinterceptor.adapter.IsLoggedIn
import com.elrefen.callinterceptor.data.CallInterceptorRepository
import com.elrefen.callinterceptor.data.toDeviceData

open class RefreshCallInterceptorConfig(
    private val repository: CallInterceptorRepository,
    private val getDevice: GetDevice,
    private val isLoggedIn: IsLoggedIn,
    private val isCallInterceptorEnabledByBuildConfig: IsCallInterceptorEnabledByBuildConfig,
    private val isCallInterceptorCachedConfigValid: IsCallInterceptorCachedConfigValid
) {

    /**
     * Defaults to false, and the offline lookup passes true.
     */
    open operator fun invoke(allowNetworkAccessInBackground: Boolean = false) {
        if (isCallInterceptorEnabledByBuildConfig() && isLoggedIn() && !isCallInterceptorCachedConfigValid()) {
            repository.refreshCallInterceptorConfig(
                getDevice().toDeviceData(),
                allowNetworkAccessInBackground
            )
        }
    }
}
