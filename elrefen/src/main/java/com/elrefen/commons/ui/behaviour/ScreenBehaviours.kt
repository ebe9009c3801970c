package com.elrefen.commons.ui.behaviour

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.elrefen.messenger.tapjacking.TapjackChecker

/** A screen told when its account was removed. */
interface AccountRemovedListener {
    fun onAccountRemoved()
}

/** A screen that needs a signed-in user: it closes and returns to the main screen when asked. */
interface AuthenticatedScreen {
    fun onShouldCloseAndReturnToMain()
}

/** A screen told when a logout starts and ends. */
interface LogoutListener {
    fun onLogoutStarted()

    fun onLogoutCompleted()
}

/** A screen that warns the user, with a dialog, when another app may be drawing over it. */
interface TapJackingCheckable {
    /** Lets [tapjackChecker] guard the views of [activity], this screen. */
    fun configureTapjackView(tapjackChecker: TapjackChecker, activity: Activity) =
        tapjackChecker.configure(activity.window.decorView)

    fun showSimpleFeedbackDialog(
        @StringRes body: Int,
        @StringRes title: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        positiveAction: DialogInterface.OnClickListener,
        negativeAction: DialogInterface.OnClickListener,
        cancelable: Boolean
    )
}
