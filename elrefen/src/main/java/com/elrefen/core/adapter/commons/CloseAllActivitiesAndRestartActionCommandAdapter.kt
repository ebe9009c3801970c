/*
 * Sends the current activity back to MainActivity and tells MainActivity through an extra to
 * restart.
 */
package com.elrefen.core.adapter.commons

import android.app.Activity
import android.content.Intent

import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand
import com.elrefen.messenger.ui.activity.MainActivity
import javax.inject.Inject

class CloseAllActivitiesAndRestartActionCommandAdapter @Inject constructor(
    private val activity: Activity) : CloseAllActivitiesAndRestartActionCommand {

  override fun invoke() {
    // CLEAR_TOP together with SINGLE_TOP clears the activities above an existing MainActivity and
    // delivers the intent to that instance instead of stacking a new one.
    val intent = Intent(activity,
                        MainActivity::class.java)
                     .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                   or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                     .putExtra(MainActivity.EXTRA_RESTART, true)
    // The current activity is finished after the launch, so it does not stay behind MainActivity.
    activity.run {
      startActivity(intent)
      finish()
    }
  }
}
