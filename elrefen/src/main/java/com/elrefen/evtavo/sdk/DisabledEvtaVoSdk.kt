package com.elrefen.evtavo.sdk

/**
 * The SDK of builds that ship without background measurements: it measures nothing and claims no
 * push.
 */
class DisabledEvtaVoSdk : EvtaVoSdk {
    override fun init() = Unit
    override fun setToken(token: String) = Unit
    override fun enableMeasurements() = Unit
    override fun disableMeasurements() = Unit
    override fun requiredPermissionsAreGranted(): Boolean = false
    override fun isMeasurementsEnabled(): Boolean = false
    override fun isHdMeasurePush(data: Map<String, String>): Boolean = false
    override fun handleMeasurePush(data: Map<String, String>) = Unit
    override fun isHdAuthPush(data: Map<String, String>): Boolean = false
    override fun handleAuthPush(data: Map<String, String>) = Unit
}
