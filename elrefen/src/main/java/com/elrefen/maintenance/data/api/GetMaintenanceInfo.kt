/*
 * Describes an API request for the getMaintenanceConfig call of the Maintenance service, version
 * 1, decoding its result as MaintenanceInfoDTO.
 */
package com.elrefen.maintenance.data.api

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.OptionalResultApiRequest
import com.elrefen.maintenance.data.MaintenanceInfoDTO

class GetMaintenanceInfo
  : OptionalResultApiRequest<MaintenanceInfoDTO>(
    "Maintenance",
    "1",
    "getMaintenanceConfig",
    MaintenanceInfoDTO::class.java,
    false
  ), ApiRequestMarker
