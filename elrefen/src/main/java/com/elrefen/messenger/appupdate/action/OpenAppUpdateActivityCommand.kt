package com.elrefen.messenger.appupdate.action

import android.app.Activity
import com.elrefen.appupdate.action.OpenAppUpdateCommand
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity

/** The update dialog's "Update": opens the screen that offers the new version. */
class OpenAppUpdateActivityCommand : OpenAppUpdateCommand {
    override fun invoke(activity: Activity, appUpdateData: AppUpdateData) {
        activity.startActivity(AppUpdateActivity.getIntent(activity, appUpdateData))
    }
}
