package com.elrefen.evtavo.sdk

/**
 * The network measurement SDK: background measurements, its push token and its pushes.
 */
interface EvtaVoSdk {
    fun init()
    fun setToken(token: String)
    fun enableMeasurements()
    fun disableMeasurements()
    fun requiredPermissionsAreGranted(): Boolean
    fun isMeasurementsEnabled(): Boolean
    fun isHdMeasurePush(data: Map<String, String>): Boolean
    fun handleMeasurePush(data: Map<String, String>)
    fun isHdAuthPush(data: Map<String, String>): Boolean
    fun handleAuthPush(data: Map<String, String>)
}
