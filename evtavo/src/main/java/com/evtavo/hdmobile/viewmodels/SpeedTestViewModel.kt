/*
 * Runs one speed test for the UI and exposes its readings, location and carrier name as LiveData.
 * startTest launches a coroutine that sets up RunTestScripts on the main thread, picks a server,
 * then runs download, upload and ping one after another on a fresh single-thread executor, while
 * the callback methods below write the readings. done either ends a finished run, keeping its
 * readings and tying its UUID to the geocoded address, or cancels one, clearing readings and the
 * job; both paths upload pending results in the background. Apart from tests, a polling loop
 * refreshes the carrier name until onCleared, and location updates are reverse-geocoded once
 * startLocationUpdates is called.
 */
package com.evtavo.hdmobile.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.helpers.BearerHelper
import com.evtavo.hdmeasure.interfaces.IRunTestScriptsCallback
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasPingTestResult
import com.evtavo.hdmeasure.models.MeasPingTwampTestResult
import com.evtavo.hdmeasure.models.MeasTimeDownloadTestResult
import com.evtavo.hdmeasure.models.MeasTimeUploadTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.testrun.RunTestScripts
import com.evtavo.hdmeasure.twamp.Stats
import com.evtavo.shared.entity.AddressSearchResult
import com.evtavo.shared.meas.Meas
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestViewModel(
    application: Application
) : AndroidViewModel(application),
    ITestRunCallback,
    IRunTestScriptsCallback,
    CoroutineScope {

    /**
     * Every launch in this class defaults to the IO dispatcher, so each block that sets a LiveData
     * value switches to Main first.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    private val tag = SpeedTestViewModel::class.java.simpleName

    private val runTestScripts = RunTestScripts(application, "SpeedTest")
    private var executor: ExecutorService? = null
    /**
     * Kept so that done(false) can cancel the test coroutine.
     */
    private var testJob: Job? = null
    private var carrierNameJob: Job? = null

    /**
     * For all three readings, null means no value yet or a cancelled run, and -1 means that test
     * failed.
     */
    val downloadSpeed = MutableLiveData<Long>(null)
    val uploadSpeed = MutableLiveData<Long>()
    val ping = MutableLiveData<Int>()

    /**
     * Progress callbacks are ignored while this is false, and startStop reads it to decide whether
     * to start or stop.
     */
    val runningTest = MutableLiveData<Boolean>(false)

    /**
     * Set only by done(true), so a later location fix can store its address against the last
     * completed run.
     */
    val testRunUuid = MutableLiveData<UUID>()
    val location = MutableLiveData<String>()
    val carrierName = MutableLiveData<String>()

    private val locationClient: FusedLocationProviderClient
    private val locationRequest: LocationRequest
    private val locationCallback: LocationCallback

    init {
        locationClient = LocationServices.getFusedLocationProviderClient(application)

        locationRequest = LocationRequest.create()
        // Fixes come about every 60 s, and never more often than every 10 s.
        locationRequest.interval = TimeUnit.SECONDS.toMillis(60)
        locationRequest.fastestInterval = TimeUnit.SECONDS.toMillis(10)
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Created once and captured by the location callback for its address inserts.
        val meas = Meas(
            HDAuthenticate.getInstance(application).shared
        )

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                val apiGeocode = HDAuthenticate.getInstance(application).shared.apiGeocode
                // The geocode call runs off the main looper that delivers the fix.
                launch {
                    try {
                        locationResult.lastLocation?.let {
                            val reverseApiResult = apiGeocode.geocodeReverse(
                                it.longitude,
                                it.latitude
                            )
                            if (reverseApiResult.searchResults.isNotEmpty()) {
                                // LiveData values are set on Main, and the database insert then
                                // hops back to IO.
                                withContext(Dispatchers.Main) {
                                    // Only the first result is used; a failed cast is caught by
                                    // the catch below.
                                    val reverseResult = reverseApiResult.searchResults[0] as AddressSearchResult
                                    location.value = reverseResult.location
                                    // With no completed run yet, the address is only shown, not
                                    // stored.
                                    testRunUuid.value?.let { uuid ->
                                        withContext(Dispatchers.IO) {
                                            meas.insertAddress(
                                                uuid.toString(),
                                                reverseResult.location
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    } catch (t: Throwable) {
                        // Any failure is only printed, and location keeps its previous value.
                        t.printStackTrace()
                    }
                }
            }
        }

        // Refresh the carrier name every 100 ms.
        carrierNameJob = launch {
            while (true) {
                withContext(Dispatchers.Main) {
                    // On Wi-Fi the name comes from BearerHelper; otherwise from the bearer
                    // RunTestScripts reports.
                    carrierName.value = if (isWifiConnected(application)) {
                        BearerHelper.getFriendlyBearer(application, 10)
                    } else {
                        runTestScripts.friendlyBearer
                    }
                }
                // The loop never exits by itself; delay is where the cancel from onCleared takes
                // effect.
                delay(100)
            }
        }
    }

    private fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network, capabilities is null and the result is false.
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Does nothing when no test runs; otherwise acts like a user cancel, clearing readings.
     */
    fun abort() {
        if (runningTest.value == true) {
            done(false)
        }
    }

    override fun downloadProgressUpdate(kbps: Long, transferProgress: Double) {
        // Don't report progress updates if test is canceled.
        if (runningTest.value == true) {
            downloadSpeed.value = kbps
        }
    }

    override fun downloadTestFailed(err: String) {
        // -1 marks failure, distinct from the null that means no value.
        downloadSpeed.value = -1
    }

    override fun downloadTestSuccess(measurement: Measurement?) {
        (measurement?.testResult as? MeasTimeDownloadTestResult)?.let {
            // The final result replaces the last progress value.
            downloadSpeed.value = it.testResult.toLong()
        }
    }

    /**
     * Stops the carrier loop, cleans up the scripts and unregisters the location callback.
     */
    override fun onCleared() {
        carrierNameJob?.cancel()
        runTestScripts.cleanup()
        locationClient.removeLocationUpdates(locationCallback)
    }

    override fun onTestsComplete(measurement: Measurement?) {
        // Do nothing.
    }

    override fun pingProgressUpdate(time: Double) {
        // Don't report progress updates if test is canceled.
        if (runningTest.value == true) {
            ping.value = time.toInt()
        }
    }

    override fun pingTestFailed(err: String) {
        ping.value = -1
    }

    override fun pingTestSuccess(measurement: Measurement?) {
        (measurement?.testResult as? MeasPingTestResult)?.let {
            // Whichever ping variant ran, plain or TWAMP, writes its average into the same ping
            // value.
            ping.value = it.averageTime
        }
    }

    override fun pingTwampProgressUpdate(stats: Stats, transferProgress: Double) {
        // Don't report progress updates if test is canceled.
        if (runningTest.value == true) {
            // The running average is converted with toInt for display.
            ping.value = stats.avg.toInt()
        }
    }

    override fun pingTwampTestFailed(err: String) {
        ping.value = -1
    }

    override fun pingTwampTestSuccess(measurement: Measurement?) {
        (measurement?.testResult as? MeasPingTwampTestResult)?.let {
            ping.value = it.averageTime
        }
    }

    override fun testComplete(measurement: Measurement?) {
        // Do nothing.
    }

    override fun testFailed(err: String?) {
        // Do nothing.
    }

    override fun testSuccess(measurement: Measurement?) {
        // Do nothing.
    }

    /**
     * A single toggle: stops a running test or starts a new one.
     */
    fun startStop() {
        if (runningTest.value == true) {
            done(false)
        } else {
            startTest()
        }
    }

    override fun uploadProgressUpdate(kbps: Long, transferProgress: Double) {
        // Don't report progress updates if test is canceled.
        if (runningTest.value == true) {
            uploadSpeed.value = kbps
        }
    }

    override fun uploadTestFailed(err: String) {
        uploadSpeed.value = -1
    }

    override fun uploadTestSuccess(measurement: Measurement?) {
        (measurement?.testResult as? MeasTimeUploadTestResult)?.let {
            uploadSpeed.value = it.testResult
        }
    }

    /**
     * Sets LiveData values directly, so it must be called on the main thread.
     */
    fun done(shouldUpload: Boolean) {
        // Interrupts whatever test the executor is running.
        executor?.shutdownNow()
        runningTest.value = false

        if (shouldUpload) {
            // Publishing the run's UUID lets later location fixes attach addresses to it.
            testRunUuid.value = runTestScripts.testRunUuid
            // The address is stored only when both a UUID and a geocoded location exist.
            runTestScripts.testRunUuid?.let { uuid ->
                location.value?.let { l ->
                    launch(Dispatchers.IO) {
                        val apiShared = HDAuthenticate.getInstance(getApplication()).shared
                        Meas(apiShared).insertAddress(
                            uuid.toString(),
                            l
                        )
                    }
                }
            }
        } else {
            downloadSpeed.value = null
            uploadSpeed.value = null
            ping.value = null
            // Cancelling the coroutine follows the executor shutdown above.
            testJob?.cancel()
        }

        // Launch this without waiting for it to finish.
        launch(Dispatchers.IO) {
            // Runs on both paths, so results stored earlier still get uploaded after a cancel.
            runTestScripts.uploadPending()
        }
    }

    /**
     * Sets runningTest directly, so it must be called on the main thread.
     */
    fun startTest() {
        val testServers = HDMeasure.getConfig()?.testServers
        runningTest.value = true

        // These clears are posted and reach observers later on the main thread.
        downloadSpeed.postValue(null)
        uploadSpeed.postValue(null)
        ping.postValue(null)

        testJob = launch {
            try {
                withContext(Dispatchers.Main) {
                    // Registers this ViewModel as the callback receiver before any test runs.
                    runTestScripts.init(
                        this@SpeedTestViewModel,
                        testServers,
                        false
                    )
                }

                // Each run gets a fresh UUID, which done(true) later copies into testRunUuid.
                runTestScripts.testRunUuid = UUID.randomUUID()
                runTestScripts.setTestCompleteCallback(this@SpeedTestViewModel)
                runTestScripts.setTrigger(10)
                runTestScripts.manualLocationStart()

                // A new executor per run, since done shuts the previous one down.
                executor = Executors.newSingleThreadExecutor()

                // Get best test server.
                val bestServer = runTestScripts.acquireBestServer(true, false)
                // Collects the measurements of this run; a test that returns null adds nothing.
                val list = mutableListOf<Measurement>()

                // Tests run in sequence: download, then upload, then ping.
                runTestScripts.runTest(getApplication(), bestServer, executor, "httptimeget")?.let {
                    list.add(it)
                }
                runTestScripts.runTest(getApplication(), bestServer, executor, "httptimeput")?.let {
                    list.add(it)
                }
                runTestScripts.runTest(getApplication(), bestServer, executor, "ping")?.let {
                    list.add(it)
                }
                // If the run was cancelled meanwhile, runningTest is false, results are not stored
                // and done is not called a second time.
                if (runningTest.value == true) {
                    runTestScripts.checkAndUpdateLocation(list, false)
                    runTestScripts.getResultManager(getApplication()).insert(list)
                    withContext(Dispatchers.Main) {
                        done(true)
                    }
                }
            } catch (t: Throwable) {
                // Any failure ends the run through the cancel path, resetting readings.
                t.printStackTrace()
                withContext(Dispatchers.Main) {
                    testRunUuid.postValue(null)
                    done(false)
                }
            }
        }
    }

    /**
     * Fixes are delivered on the main looper; location permission must already be granted, or the
     * platform throws.
     */
    fun startLocationUpdates() {
        locationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }
}
