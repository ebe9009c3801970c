package OKL

import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.testrun.TestRun

/**
 * Posted to the main thread when a speed-test run ends: tells the run's callback the download
 * (code 13) or ping (code 14) result, or its error.
 */
class TestRunResultNotifier(private val errorMsg: String?, private val testRun: TestRun, private val code: Int, private val measurement: Measurement) :
    Runnable {
    override fun run() {
        val callback = testRun.callback ?: return
        when (code) {
            13 -> if (errorMsg == null) callback.downloadTestSuccess(measurement) else callback.downloadTestFailed(errorMsg)
            14 -> if (errorMsg == null) callback.pingTestSuccess(measurement) else callback.pingTestFailed(errorMsg)
        }
        callback.testComplete(measurement)
    }
}
