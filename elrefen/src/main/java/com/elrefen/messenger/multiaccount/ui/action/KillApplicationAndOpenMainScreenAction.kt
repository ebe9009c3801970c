/*
 * Restarts the app into its main screen. It builds a MainActivity intent with a fixed action and
 * schedules it through AlarmManager, then ends the process so the alarm starts the app again.
 */
package com.elrefen.messenger.multiaccount.ui.action

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

class KillApplicationAndOpenMainScreenAction(
    private val context: Context,
    private val alarmManager: AlarmManager
) : ActionCommand {

    companion object {
        private const val REQUEST_CODE = 123456
    }

    override fun execute() {
        val intent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setAction("com.elrefen.messenger.ACTION_START_FROM_PROFILE")

        val pendingIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT.withImmutableFlag()
        )

        // The alarm must be set before exit, because nothing after the exit call runs. RTC_WAKEUP
        // fires 300 ms after the current wall-clock time, even if the device is asleep.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            (System.currentTimeMillis() + 300),
            pendingIntent
        )
        Runtime.getRuntime().exit(0)
    }
}
