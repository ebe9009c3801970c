package com.elrefen.appupdate.adapter

import android.app.Activity

/** The screens on which no update dialog is shown. */
open class ExcludedActivitiesProvider(private val excludedActivities: List<Class<out Activity>>) {
    open fun getExcludedActivities(): List<Class<out Activity>> = excludedActivities
}
