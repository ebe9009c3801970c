package com.elrefen.evtavo.v2.ioc

import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the speed test's permission requester. */
interface SpeedTestPermissionRequesterActivityInjectionComponentProvider {
    fun getSpeedTestPermissionsRequesterActivityComponent(activityModule: ActivityModule): Injector<SpeedTestPermissionsRequesterActivity>
}
