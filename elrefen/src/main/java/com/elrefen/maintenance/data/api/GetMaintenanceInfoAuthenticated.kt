package com.elrefen.maintenance.data.api

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.OptionalResultApiRequest
import com.elrefen.maintenance.data.MaintenanceInfoDTO

// The fifth constructor argument is left at its default value.
class GetMaintenanceInfoAuthenticated
  : OptionalResultApiRequest<MaintenanceInfoDTO>(
    "Maintenance",
    "1",
    "getMaintenanceConfigAuthenticated",
    MaintenanceInfoDTO::class.java
  ), ApiRequestMarker
