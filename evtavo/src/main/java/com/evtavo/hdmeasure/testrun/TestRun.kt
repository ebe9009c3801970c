package com.evtavo.hdmeasure.testrun

import android.content.Context
import android.net.ConnectivityManager
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.shared.entity.meas.MeasError

/** One kind of measurement, named by its script stub; RunTestScripts hands it the context and runs it. */
abstract class TestRun(val testStub: String, @JvmField var callback: ITestRunCallback?) {
    lateinit var context: Context

    @Volatile
    var isCancelled = false

    /** Transfers go on until the run is cancelled. */
    fun shouldContinueReading() = !isCancelled

    open fun cancel() {
        isCancelled = true
    }

    abstract fun run(runTestScripts: RunTestScripts, settings: BaseSettings, measurements_results: MutableList<Measurement>)

    /** Throws the given error code when the device has no network to measure over. */
    @Throws(MeasError::class)
    fun checkNetwork(errorCode: Int) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo?.isConnected != true) {
            throw MeasError(errorCode, "no network connection")
        }
    }

    /** Hands a finished measurement to the callback: a result without error succeeds. */
    fun commit(measurement: Measurement) {
        val error = (measurement.testResult as? com.evtavo.hdmeasure.models.MeasTestResult)?.errorMsg
        when (testStub) {
            "httptimeput", "httpsizeput" ->
                if (error == null) callback?.uploadTestSuccess(measurement) else callback?.uploadTestFailed(error)
            "httptimeget", "httpsizeget" ->
                if (error == null) callback?.downloadTestSuccess(measurement) else callback?.downloadTestFailed(error)
            else -> if (error == null) callback?.testSuccess(measurement) else callback?.testFailed(error)
        }
        callback?.testComplete(measurement)
    }
}
