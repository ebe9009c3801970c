package com.elrefen.evtavo

/**
 * Background measurements ship off in this build, as its SDK does (see DisabledEvtaVoSdk).
 */
object EvtaVoFeatureStatus {
    fun isEnabled(): Boolean = false
}
