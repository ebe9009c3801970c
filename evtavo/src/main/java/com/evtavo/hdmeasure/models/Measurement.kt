/*
 * Holds one measurement as Gson-serialisable properties, keyed by their SerializedName. The
 * constructor defaults form a chain: testType falls back to batteryStatus, which falls back to
 * testTypeId, and testName falls back to scriptId. So Measurement(5, "ping") gets typeId 5 and
 * testStub "ping".
 */
package com.evtavo.hdmeasure.models

import com.google.gson.annotations.SerializedName

/**
 * One test's record: the test type and script, its result, and the common values
 * (time, network, location, battery) that RunTestScripts adds.
 */
class Measurement(
    testTypeId: Int = 0,
    scriptId: String? = null,
    testResult: Any? = null,
    batteryStatus: Int = testTypeId,
    testType: Int = batteryStatus,
    testName: String? = scriptId,
) {
    @SerializedName("type_id") var typeId: Int = testType
    @SerializedName("test_stub") var testStub: String? = testName
    @SerializedName("test_result") var testResult: Any? = testResult
        /**
         * Renames the property's JVM setter so that it does not clash with the setTestResult
         * method below, which sets the same field.
         */
        @JvmName("assignTestResult") set
    var url: String? = null
    @SerializedName("test_run_uuid") var testRunUuid: String? = null
    @SerializedName("meas_trigger") var trigger: Int = 0
    var bearer: Int = 0
    @SerializedName("radio_bearer") var radioBearer: Int = 0
    var signal: Int = 0
    @SerializedName("battery_level") var batteryLevel: Int = 0
    @SerializedName("operator_name") var operatorName: String? = null
    @SerializedName("current_time_ms") var currentTimeMS: Long? = null
    @SerializedName("phone_location") var phoneLocation: PhoneLocation? = null
    @SerializedName("wifi_data") var wifiData: WifiData? = null
    @SerializedName("network_data") var networkData: NetworkData? = null

    fun setTestResult(result: Any?) {
        testResult = result
    }

    class PhoneLocation(val lat: Double, val lon: Double, val accuracy: Float, val quadKey: String?)

    class WifiData(val bssid: String?, val ssid: String?)

    class NetworkData(val cellID: String?, val networkId: String?)
}
