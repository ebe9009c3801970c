package com.elrefen.maintenance.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.maintenance.ui.MaintenanceActivity

/** The app graph's getter for the maintenance screen's injector. */
interface MaintenanceActivityInjectionActivityComponent {
    fun getMaintenanceActivityComponent(activityModule: ActivityModule): Injector<MaintenanceActivity>
}
