/*
 * Sends the before-refresh request for an action and maps its outcome on the Immediate executor.
 * Any failure becomes GenericError, so callers never see the underlying error details.
 */
package com.elrefen.web.domain

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.web.network.NavigationCallbackBeforeRefreshRequest

internal class NavigationCallbackRepository(
    private val apiClient: ApiClient
) {
    fun refresh(action: String): Promise<Unit, NavigationCallbackError, Unit> = apiClient
        .sendPromiseRequest(NavigationCallbackBeforeRefreshRequest(action))
        .filter(
            PromiseScheduler.Executor.Immediate,
            { },
            { NavigationCallbackError.GenericError },
            { }
        )
}
