/*
 * Loads the stored measurement results for one test run and publishes them through LiveData: the
 * ping, download and upload entries sorted by type, the newest result's radio bearer, and a
 * reverse-geocoded place name paired with that result's date. The view model is its own
 * CoroutineScope on the IO dispatcher, so only the geocoding step leaves the caller's thread.
 */
package com.evtavo.hdmobile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.content.TestResultEntry
import com.evtavo.hdmeasure.results.ResultManager
import com.evtavo.shared.entity.AddressSearchResult
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestResultViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    private val dispatcher = Dispatchers.IO
    val testDownload = MutableLiveData<TestResultEntry>()
    val testUpload = MutableLiveData<TestResultEntry>()
    val testPing = MutableLiveData<TestResultEntry>()
    val locationTime = MutableLiveData<Pair<String, Date>>()
    val bearer = MutableLiveData<Int>()

    fun fetchTests(testRunUuid: UUID) {
        val resultManager = ResultManager(getApplication<Application>())
        // The run UUID is matched with its hyphens removed, and results are sorted by timestamp
        // descending, so results[0] below is the latest entry.
        val results = resultManager.query("test_run_uuid = \"${testRunUuid.toString().replace("-", "")}\"", null, "timestamp DESC", 3)

        // Assigning value directly requires fetchTests to be called on the main thread. Types
        // other than these three are ignored, and a later entry of the same type overwrites an
        // earlier one.
        results.forEach { testResult: TestResultEntry ->
            when (testResult.type) {
                "ping_twamp" -> testPing.value = testResult
                "httptimeget" -> testDownload.value = testResult
                "httptimeput" -> testUpload.value = testResult
            }
        }

        if (results.isNotEmpty()) {
            val latLng = results[0].latLng
            val radioBearer = results[0].radioBearer
            bearer.postValue(radioBearer)

            // Runs on Dispatchers.IO through coroutineContext, and runCatching swallows any
            // geocoding or cast failure, leaving locationTime unchanged.
            launch {
                runCatching {
                    if (latLng != null) {
                        val apiGeocode =
                            HDAuthenticate.getInstance(getApplication<Application>()).shared.apiGeocode
                        val locationResults = apiGeocode.geocodeReverse(latLng.longitude.toDouble(), latLng.latitude.toDouble())
                        if (locationResults.searchResults.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                locationTime.value = Pair(
                                    (locationResults.searchResults[0] as AddressSearchResult).location,
                                    results[0].date
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override val coroutineContext: CoroutineDispatcher
        get() = dispatcher
}
