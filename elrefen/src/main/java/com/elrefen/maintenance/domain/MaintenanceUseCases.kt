package com.elrefen.maintenance.domain

import io.reactivex.Observable

/** The maintenance info, now and on each change. */
open class GetMaintenanceInfo internal constructor(private val maintenanceBL: MaintenanceBL) {
    internal open operator fun invoke(): Observable<MaintenanceInfo> = maintenanceBL.maintenanceInfo
}

open class GetMaintenanceInfoSync internal constructor(private val maintenanceBL: MaintenanceBL) {
    internal open operator fun invoke(): MaintenanceInfo = maintenanceBL.maintenanceInfoSync
}

open class ForceRefreshMaintenanceInfo internal constructor(private val maintenanceBL: MaintenanceBL) {
    open operator fun invoke() = maintenanceBL.forceRefreshMaintenanceInfo()
}

/** Starts and stops keeping the maintenance info up to date while the app is in the foreground. */
open class InitMaintenanceInfoProcesses internal constructor(private val maintenanceBL: MaintenanceBL) {
    open fun start() = maintenanceBL.init()

    open fun stop() = maintenanceBL.stop()
}
