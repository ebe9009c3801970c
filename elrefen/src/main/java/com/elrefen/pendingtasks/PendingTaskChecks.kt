package com.elrefen.pendingtasks

import com.elrefen.deferred.Promise

/** The app's version code, against which the pending tasks were last fetched. */
fun interface GetVersionCode {
    operator fun invoke(): Int
}

/** Whether the app is unlocked (its secure session opens). */
fun interface AppIsUnlocked {
    operator fun invoke(): Promise<Boolean, Unit, Unit>
}

/** Whether the PIN must be entered before the app is used. */
fun interface IsEnterPinNeeded {
    operator fun invoke(): Promise<Boolean, Unit, Unit>
}

/** Whether a PIN must be set before the app is used. */
fun interface IsSetPinNeeded {
    operator fun invoke(): Promise<Boolean, Unit, Unit>
}
