package com.elrefen.maintenance.data.api

import com.annimon.stream.Optional
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.deferred.Promise
import com.elrefen.maintenance.data.MaintenanceInfoDTO

/**
 * Asks the backend for the maintenance info, with the user's session when there is one. The
 * requests' results may be absent, so they come wrapped in an Optional.
 */
open class MaintenanceApiClient(private val apiClient: ApiClient) {
    @Suppress("UNCHECKED_CAST")
    open fun getMaintenanceInfo(authenticated: Boolean): Promise<Optional<MaintenanceInfoDTO>, ApiError, Unit> =
        apiClient.sendSimplePromiseRequest(
            (if (authenticated) GetMaintenanceInfoAuthenticated() else GetMaintenanceInfo()) as ApiRequest<Optional<MaintenanceInfoDTO>>
        )
}
