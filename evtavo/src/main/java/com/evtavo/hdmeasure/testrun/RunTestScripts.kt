/*
 * Drives rounds of measurements. run() refreshes the last known location, checks the rate limit,
 * picks a test server, and runs each named test in turn on a single-thread executor. It then
 * either returns the measurements or stores them through ResultManager. init and the setters
 * should come before run, because they fix the callback given to each new test, the server list,
 * the trigger, and the rate-limit and continuous settings. Each test receives this object along
 * with its settings. uploadPending later sends the stored rows that have not yet been uploaded,
 * and cleanup cancels whichever test is running.
 */
package com.evtavo.hdmeasure.testrun

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Bundle
import android.telephony.TelephonyManager
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.exceptions.NoTestServerException
import com.evtavo.hdmeasure.helpers.BearerHelper
import com.evtavo.hdmeasure.helpers.NetworkFilter
import com.evtavo.hdmeasure.interfaces.IRunTestScriptsCallback
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.Config
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.results.ResultManager
import com.evtavo.hdmeasure.service.EmptyTestRunCallback
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs named tests against the best test server of the config, stamps each measurement with the
 * common values (run, trigger, network, battery, location), stores the results and uploads them.
 */
class RunTestScripts @JvmOverloads constructor(
    context: Context,
    val name: String,
    val options: Bundle? = null,
) {
    /**
     * Holding the application context rather than the one passed in means this object never keeps
     * an activity alive.
     */
    private val context: Context = context.applicationContext
    val hdAuthenticate: HDAuthenticate = HDAuthenticate.getInstance(context)
    /**
     * Kept across runs only in continuous mode; otherwise run() replaces it each time.
     */
    var testRunUuid: UUID? = null
    /**
     * Starts as a no-op callback so that tests built before init still get a non-null callback.
     */
    private var callback: ITestRunCallback = EmptyTestRunCallback()
    /**
     * When null, acquireBestServer falls back to the servers of the global config.
     */
    private var testServers: List<Config.TestServer>? = null
    private var completeCallback: IRunTestScriptsCallback? = null
    /**
     * Copied into every measurement by setCommonDictionaryValues.
     */
    private var trigger = 0
    private var rateLimitEnabled = false
    /**
     * With these defaults, a run is skipped when a stored result is under 10 minutes old and lies
     * within 50 metres.
     */
    private var rateLimitRadius = 50
    private var rateLimitTime = 10
    private var continuousMode = false
    /**
     * Filled by manualLocationStart, which leaves it unchanged when location permission is
     * missing.
     */
    private var location: Location? = null
    /**
     * The test in progress, so that cleanup can cancel it; it is null between tests.
     */
    private var running: TestRun? = null
    private var testStart = 0L

    /**
     * The new callback reaches only tests created after this call, because newTest reads it when
     * each test is built.
     */
    fun init(callback: ITestRunCallback, testServers: List<Config.TestServer>?, continuous: Boolean) {
        this.callback = callback
        this.testServers = testServers
        this.continuousMode = continuous
    }

    fun setTestCompleteCallback(callback: IRunTestScriptsCallback) {
        completeCallback = callback
    }

    fun setTrigger(trigger: Int) {
        this.trigger = trigger
    }

    fun setRateLimitEnabled(enabled: Boolean) {
        rateLimitEnabled = enabled
    }

    fun setRateLimitRadius(metres: Int) {
        rateLimitRadius = metres
    }

    fun setRateLimitTime(minutes: Int) {
        rateLimitTime = minutes
    }

    fun setContinuosMode(continuous: Boolean) {
        continuousMode = continuous
    }

    fun getResultManager(context: Context) = ResultManager(context)

    /** Takes the freshest location that a provider has, if location may be read. */
    @SuppressLint("MissingPermission")
    fun manualLocationStart() {
        // Without coarse location permission nothing is read, and location keeps whatever it held
        // before.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked, and the fix with the newest time wins. Location
        // becomes null when no provider has a fix.
        location = lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    fun startTest() {
        testStart = System.currentTimeMillis()
    }

    fun endTest() {
        testStart = 0
    }

    /** The server that answers quickest among those the network filters allow. */
    @Throws(NoTestServerException::class)
    fun acquireBestServer(unfiltered: Boolean, devFlag: Boolean): Config.TestServer {
        // The list given to init takes precedence over the global config; with neither,
        // NoTestServerException is thrown.
        val servers = testServers ?: HDMeasure.getConfig()?.testServers ?: throw NoTestServerException("no test servers")
        return NetworkFilter(context, hdAuthenticate, false, unfiltered).getTestServer(servers)
    }

    /** Runs one test on the executor and waits for it; null when it gave no measurement. */
    fun runTest(context: Context, server: Config.TestServer, executor: ExecutorService?, testName: String): Measurement? {
        // An unknown test name gives null before any settings are built.
        val test = newTest(testName) ?: return null
        test.context = context
        // createTestSettings throws when the server doesn't list this test, and that exception
        // leaves this method uncaught.
        val settings = Utils.createTestSettings(server, testName) ?: return null
        val results = ArrayList<Measurement>()
        // Set so that cleanup can cancel the test. The finally block clears it even when the test
        // throws.
        running = test
        try {
            val job = Runnable { test.run(this, settings, results) }
            // get() blocks until the test ends, so tests never overlap, and a failure inside the
            // test comes out wrapped in ExecutionException. Without an executor the test runs on
            // the calling thread.
            if (executor != null) executor.submit(job).get() else job.run()
        } finally {
            running = null
        }
        // Only the first measurement the test added is returned; any later ones are dropped.
        return results.firstOrNull()
    }

    /**
     * Every test built here gets the callback that init set.
     */
    private fun newTest(testName: String): TestRun? = when (testName) {
        "connectivity" -> TestRunConnectivity(callback)
        "ping" -> TestRunPing(callback)
        "ping_twamp" -> TestRunPingTwamp(callback)
        "httptimeget" -> TestRunDownload(callback)
        "httptimeput" -> TestRunUpload(callback)
        "httpsizeget" -> TestRunSizeDownload(callback)
        "httpsizeput" -> TestRunSizeUpload(callback)
        else -> null
    }

    /**
     * Runs the tests once. With a list, the measurements go to it; without, they are stored and
     * their row ids returned. Null when the rate limit held the run back or nothing was measured.
     */
    fun run(tests: Set<String>, results: MutableList<Measurement>?, testsRan: MutableMap<String, Long>?): LongArray? {
        // The location is refreshed first, so the rate-limit check and any later stamping use the
        // current fix.
        manualLocationStart()
        if (rateLimitEnabled && isRateLimited()) return null
        // Every run gets a new run id unless continuous mode keeps the existing one. Even in
        // continuous mode, the first run creates one.
        if (testRunUuid == null || !continuousMode) testRunUuid = UUID.randomUUID()
        val server = acquireBestServer(false, false)
        // A new executor is made for each run and shut down in finally, so its thread ends even
        // when a test throws.
        val executor = Executors.newSingleThreadExecutor()
        val list = ArrayList<Measurement>()
        try {
            for (test in tests) {
                // A test that gives no measurement is skipped and left out of testsRan, which maps
                // each test name to the time it finished.
                runTest(context, server, executor, test)?.let {
                    list.add(it)
                    testsRan?.put(test, System.currentTimeMillis())
                }
            }
        } finally {
            executor.shutdown()
        }
        // With no measurements, nothing is stored or reported to the completion callback.
        if (list.isEmpty()) return null
        // Only the last measurement goes to the completion callback.
        completeCallback?.onTestsComplete(list.last())
        if (results != null) {
            results.addAll(list)
            // The caller's list receives the measurements, and the returned array holds one zero
            // per measurement because no rows were inserted.
            return LongArray(list.size)
        }
        // Otherwise the whole batch is inserted, and the ids that ResultManager gives back are
        // returned.
        return getResultManager(context).insert(list)
    }

    /** True when the last stored result is newer than the time limit and nearer than the radius. */
    private fun isRateLimited(): Boolean {
        // Asks for the newest stored result younger than rateLimitTime minutes; for example, 10
        // becomes the SQLite modifier '-10 minutes'. If there is no recent result, the run is not
        // limited.
        val last = getResultManager(context).query(
            "timestamp > datetime('now', ?)", arrayOf("-$rateLimitTime minutes"), "timestamp DESC", 1
        ).firstOrNull() ?: return false
        // A missing current or stored location counts as limited, so a recent result on its own is
        // enough to hold the run back.
        val here = location ?: return true
        val there = last.latLng ?: return true
        val distance = FloatArray(1)
        Location.distanceBetween(here.latitude, here.longitude, there.latitude.toDouble(), there.longitude.toDouble(), distance)
        // Only a distance strictly below rateLimitRadius limits the run: at 50, a result 49.9 m
        // away holds it back, but one exactly 50 m away does not.
        return distance[0] < rateLimitRadius
    }

    /** Stamps a measurement with the run, trigger, time, network, battery and location. */
    fun setCommonDictionaryValues(measurement: Measurement) {
        // Stored as the UUID's 32 hex digits with the dashes removed, or null when no run id
        // exists yet.
        measurement.testRunUuid = testRunUuid?.toString()?.replace("-", "")
        measurement.trigger = trigger
        measurement.currentTimeMS = System.currentTimeMillis()
        measurement.bearer = bearer()
        measurement.radioBearer = radioBearer()
        measurement.operatorName = getOperatorName()
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without adding a listener.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_LEVEL is the raw level, measured against EXTRA_SCALE; it is 0 when the intent or
        // the extra is missing.
        measurement.batteryLevel = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        // Without a location, phoneLocation keeps whatever value it had.
        location?.let { measurement.phoneLocation = Measurement.PhoneLocation(it.latitude, it.longitude, it.accuracy, null) }
    }

    /** 40 on wifi, 30 on mobile data, 0 with no network. */
    private fun bearer(): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives 0.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        return when {
            // Wifi is tested first, so a network that has both transports counts as wifi.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 40
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 30
            else -> 0
        }
    }

    /**
     * Reading dataNetworkType needs phone-state permission; a SecurityException gives 0 instead of
     * failing the measurement.
     */
    @SuppressLint("MissingPermission")
    private fun radioBearer(): Int = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).dataNetworkType
    } catch (e: SecurityException) {
        0
    }

    fun getOperatorName(): String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName

    fun getFriendlyBearer(): String? = BearerHelper.getFriendlyBearer(context, radioBearer())

    val friendlyBearer: String?
        @JvmName("friendlyBearerValue") get() = getFriendlyBearer()

    /**
     * Null when the platform reports no signal strength or no cell entries; only the first cell's
     * dBm is used.
     */
    fun getDbm(): Int? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).signalStrength?.cellSignalStrengths?.firstOrNull()?.dbm

    /**
     * The current radio type is passed along with the dBm value, because the conversion depends on
     * both.
     */
    fun getAsuPercentage(): Float? = getDbm()?.let { BearerHelper.calcAsuPercent(it, radioBearer()) }

    fun getNrState(): String? = null

    /** Keeps the measurement's location when it was taken near the stored results; sets the location of each. */
    fun checkAndUpdateLocation(measurements: List<Measurement>, force: Boolean) {
        // With force, the location is read again first; otherwise the last fix is reused. When
        // location is null, the measurements are left untouched.
        if (force) manualLocationStart()
        location?.let { l -> measurements.forEach { it.phoneLocation = Measurement.PhoneLocation(l.latitude, l.longitude, l.accuracy, null) } }
    }

    /** Sends the stored results that the results server hasn't had, then marks them sent. */
    fun uploadPending() {
        val manager = getResultManager(context)
        val pending = manager.queryPending()
        // Returns without sending when nothing is pending or when the token list has fewer than 19
        // entries, because index 18 is read below.
        if (pending.isEmpty() || hdAuthenticate.tokens.size < 19) return
        val body = Gson().toJson(mapOf("results" to pending.map { it.result }))
        // The checksum is taken over the exact body string that writeAPI sends, so the body must
        // not change between these two steps.
        val crc = hdAuthenticate.CRCCheck("POST:$body:POST")
        val url = hdAuthenticate.getUrlForFragment(
            "/meas/2010-11-22/results/check/" + crc + hdAuthenticate.custAppId + hdAuthenticate.tokens[18]
        )
        hdAuthenticate.writeAPI(url, hdAuthenticate.sessionManager.measSession, body)
        // This runs only after writeAPI returns without throwing, so a failed send leaves the rows
        // pending.
        manager.markUploaded(pending.map { it.id })
    }

    fun cleanup() {
        // Only sets the running test's cancel flag, which the test has to check itself; between
        // tests this does nothing.
        running?.cancel()
    }
}
