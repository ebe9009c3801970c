package com.elrefen.appupdate.domain.mapper

import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.appupdate.network.operation.AppUpdateResponse

open class AppUpdateResponseToAppUpdateDataMapper {
    /**
     * An update is available when a newer version than [appVersionCode] exists; it is forced
     * (not closeable) when [appVersionCode] is older than the minimum version.
     */
    open fun map(response: AppUpdateResponse, appVersionCode: Int) = AppUpdateData(
        urlToOpen = response.url,
        isCloseable = appVersionCode >= response.minimumVersionCode,
        isAvailable = appVersionCode < response.latestVersionCode
    )
}
