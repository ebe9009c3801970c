package com.elrefen.maintenance.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.Promise
import com.elrefen.maintenance.data.MaintenanceInfoDTO

/** Asks the backend for the maintenance info, with the user's session when there is one. */
open class MaintenanceApiClient(private val apiClient: ApiClient) {
    open fun getMaintenanceInfo(authenticated: Boolean): Promise<MaintenanceInfoDTO?, ApiError, Unit> =
        apiClient.sendSimplePromiseRequest(
            if (authenticated) GetMaintenanceInfoAuthenticated() else GetMaintenanceInfo()
        )
}
