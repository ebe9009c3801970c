package com.elrefen.messenger.permissions.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity

/** What the app's graph offers the screen that explains the start-up permissions. */
interface DetailedInitialPermissionsActivityInjectionActivityComponent {
    fun getDetailedInitialPermissionsActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<DetailedInitialPermissionsActivity>
}
