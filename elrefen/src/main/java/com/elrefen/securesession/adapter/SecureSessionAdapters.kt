package com.elrefen.securesession.adapter

import android.app.Activity

/** Logs the user out of the PIN screen: on the user's wish, or after too many wrong tries. */
interface Logout {
    fun executeWithUserInteractionReason(activity: Activity)
    fun executeWithFailToUnlockReason(activity: Activity)
}

/** The name and e-mail of the account the PIN belongs to. */
fun interface GetUserDataForPin {
    operator fun invoke(): Pair<String, String>
}

/** Whether more than one account is signed in. */
fun interface HasMoreThanAccountLogged {
    operator fun invoke(): Boolean
}

/** The developer tweak of how many seconds the app stays unlocked after leaving it. */
fun interface GetTweakTimeUnlocked {
    fun execute(): String
}

/** The developer tweak of how many wrong tries are allowed. */
fun interface GetTweakUnlockRetryCount {
    fun execute(): String
}

/** A screen that shows and hides its own view around the biometric prompt. */
interface BiometricView {
    fun show()
    fun hide()
}
