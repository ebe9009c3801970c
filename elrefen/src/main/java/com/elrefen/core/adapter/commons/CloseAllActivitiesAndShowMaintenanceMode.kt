package com.elrefen.core.adapter.commons

import android.app.Activity
import android.content.Intent
import com.elrefen.maintenance.ui.MaintenanceActivity

/** Closes every screen of the task and shows the maintenance screen of the whole app. */
class CloseAllActivitiesAndShowMaintenanceMode {

  operator fun invoke(activity: Activity) {
    activity.run {
      finishAffinity()
      startActivity(Intent(this, MaintenanceActivity::class.java))
    }
  }
}
