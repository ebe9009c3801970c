package com.elrefen.evtavo.adapter

/**
 * Whether the user accepted the measurement SDK in the opt-in/opt-out settings.
 */
interface IsSDKAccepted {
    operator fun invoke(): Boolean
}
