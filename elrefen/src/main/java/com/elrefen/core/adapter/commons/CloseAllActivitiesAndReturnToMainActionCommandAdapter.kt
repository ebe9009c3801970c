/*
 * Returns the user to the main screen by finishing the current affinity's activities and launching
 * MainActivity. MainActivity is asked to restart only when no account is logged in.
 */
package com.elrefen.core.adapter.commons

import android.app.Activity
import android.content.Intent

import com.elrefen.maintenance.adapter.CloseAllActivitiesAndReturnToMainActionCommand
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.ui.activity.MainActivity
import javax.inject.Inject

class CloseAllActivitiesAndReturnToMainActionCommandAdapter @Inject constructor(
  private val activity: Activity,
  private val hasLoggedAccount: HasLoggedAccount
) :
  CloseAllActivitiesAndReturnToMainActionCommand {

  override fun execute() {
    val intent = Intent(activity, MainActivity::class.java)
      .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    // When an account is logged in, the restart extra is left out, so MainActivity just receives
    // the intent without restarting.
    if (!hasLoggedAccount.get()) {
      intent.putExtra(MainActivity.EXTRA_RESTART, true)
    }
    activity.run {
      // finishAffinity runs before startActivity, which finishes this activity and those below it
      // with the same affinity.
      finishAffinity()
      startActivity(intent)
    }
  }

}
