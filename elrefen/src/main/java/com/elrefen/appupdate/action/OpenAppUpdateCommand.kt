package com.elrefen.appupdate.action

import android.app.Activity
import com.elrefen.appupdate.domain.model.AppUpdateData

/** Opens the screen that offers the update. */
fun interface OpenAppUpdateCommand {
    operator fun invoke(activity: Activity, appUpdateData: AppUpdateData)
}
