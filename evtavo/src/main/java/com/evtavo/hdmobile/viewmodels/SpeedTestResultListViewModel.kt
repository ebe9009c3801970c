/*
 * Builds a list of recent speed test runs, each combining its ping, download and upload results,
 * and publishes it through results. fetchResults queries storage on the calling thread and sets
 * the LiveData value directly, so it must be called on the main thread.
 */
package com.evtavo.hdmobile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtavo.hdmeasure.content.TestResultEntry
import com.evtavo.hdmeasure.results.ResultManager
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SpeedTestResultListViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    private val dispatcher = Dispatchers.IO
    override val coroutineContext: CoroutineDispatcher
        get() = dispatcher

    val results = MutableLiveData<List<CombinedData>>()

    /**
     * A field stays null when its run has no result of that type. If a run has two results of one
     * type, the later one in query order replaces the earlier.
     */
    class CombinedData(val testRunUuid: UUID) {
        var resultPing: TestResultEntry? = null
        var resultDownload: TestResultEntry? = null
        var resultUpload: TestResultEntry? = null
    }

    fun fetchResults() {
        val resultManager = ResultManager(getApplication())
        // The limit of 30 counts single results, not runs: thirty rows from ten complete runs give
        // ten entries.
        val singleResults = resultManager.query(
            "meas_trigger = ?", arrayOf("10"), "timestamp DESC, test_run_uuid", 30
        )

        // mutableMapOf keeps insertion order, so runs appear in the newest-first order of their
        // first row.
        val testRunUuidGroupedResults = mutableMapOf<String, MutableList<TestResultEntry>>()
        singleResults.forEach {
            val testRunUuid = it.testRunUuid
            testRunUuidGroupedResults.getOrPut(testRunUuid) { mutableListOf() }.add(it)
        }

        val results = mutableListOf<CombinedData>()
        testRunUuidGroupedResults.forEach { (key, value) ->
            // Stored UUIDs have no dashes; restore the canonical form
            val processedKey =
                key.replace("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})".toRegex(), "$1-$2-$3-$4-$5")
            val combinedData = CombinedData(UUID.fromString(processedKey))

            value.forEach {
                // Rows of any other type are ignored.
                when (it.type) {
                    "ping_twamp" -> combinedData.resultPing = it
                    "httptimeput" -> combinedData.resultUpload = it
                    "httptimeget" -> combinedData.resultDownload = it
                }
            }
            results.add(combinedData)
        }
        this.results.value = results
    }
}
