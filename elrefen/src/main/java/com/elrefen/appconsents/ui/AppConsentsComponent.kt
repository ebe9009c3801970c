package com.elrefen.appconsents.ui

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

/** The app graph's getter for the consents screen's injector. */
interface AppConsentsComponent {
    fun getAppConsentsActivityComponent(activityModule: ActivityModule): Injector<AppConsentsActivity>
}
