package com.elrefen.core.adapter.commons

import android.app.Activity
import android.content.Intent

import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand
import javax.inject.Inject

class CloseAllActivitiesAndRestartActionCommandAdapter @Inject constructor(
    private val activity: Activity) : CloseAllActivitiesAndRestartActionCommand {

  override fun invoke() {
    // MainActivity (the launcher) is named by its class name until it is in the build.
    val intent = Intent().setClassName(activity,
                        "com.elrefen.messenger.ui.activity.MainActivity")
                     .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                   or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                     .putExtra("extra_main_activity_restart", true)
    // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP hands it the
    // restart intent rather than creating another instance.
    activity.run {
      startActivity(intent)
      finish()
    }
  }
}
