/*
 * Runs measurement test scripts in the background through a RunTestScripts runner, either once or
 * repeatedly on a timer, and then uploads or stores the results. The constructor configures the
 * runner's rate limiting from preferences, trigger and options, takes a partial wake lock and
 * registers a local broadcast receiver that stops the task. doInBackground takes the single-run
 * path when interval is -1; otherwise it loops until stop() sets the volatile stopped flag. Other
 * threads can steer the loop through pause, unpause, setInterval, addTest and removeTest.
 * onPostExecute, which onCancelled also reaches, cleans up the runner and releases the wake lock.
 */
package com.evtavo.hdmeasure.service

import com.evtavo.hdmeasure.R
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.data.AlarmDataManager
import com.evtavo.hdmeasure.data.DataManager
import com.evtavo.hdmeasure.exceptions.TestRunException
import com.evtavo.hdmeasure.helpers.LogUtils
import com.evtavo.hdmeasure.helpers.PreferenceHelper
import com.evtavo.hdmeasure.interfaces.IRunTestScriptsCallback
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.testrun.RunTestScripts

/**
 * Runs on an AsyncTask and also acts as the runner's test-complete callback. The caller receives
 * progress and the final stop through IRunTestsCallback.
 */
class RunTests @SuppressLint("WakelockTimeout") constructor(
        private val context: Context,
        private val callback: IRunTestsCallback,
        private var interval: Int,
        private val trigger: Int,
        private val alarmId: Long,
        private val testsToRun: MutableSet<String>,
        private val testsRan: MutableMap<String, Long>?,
        private val continuousMode: Boolean,
        options: Bundle?): AsyncTask<Context, Void, Boolean>(), IRunTestScriptsCallback {

    val testRunner: RunTestScripts?
    private var paused: Boolean = false
    /**
     * Counts every attempted run in the loop, including runs that returned no result.
     */
    private var testRunCount: Int = 0
    /**
     * Set when a run returned no result and no measurement is left in the pending list. It is
     * cleared by the next run that returns a result.
     */
    private var throttled: Boolean = false
    private val wakeLock: PowerManager.WakeLock;
    /**
     * Start of the wake-lock period, used only to report how long the task ran when the timed lock
     * has already expired.
     */
    private var startTime: Long;
    /**
     * Written by stop() from the receiver or other callers, and read by the background loop on
     * every pass.
     */
    @Volatile
    private var stopped: Boolean = false

    private val stopReceiver: BroadcastReceiver

    init {
        val conf = HDMeasure.getConfig()!!

        //specify the testServers
        val testServers = conf.testServers

        this.testRunner = RunTestScripts(context, javaClass.simpleName, options)

        if (testServers == null) {
            stop()
        }

        val helper = PreferenceHelper(context)
        
        // Preference defaults are rate limiting on, a radius of 50 and a time of 10.
        val rateLimitEnabled = helper.getBoolean(R.string.sb_rateLimitEnabled, true)
        val rateLimitRadius = helper.getInt(R.string.sb_rateLimitRadius, 50)
        val rateLimitTime = helper.getInt(R.string.sb_rateLimitTime, 10)

        // If init throws, the runner is cleaned up before the exception is rethrown, so
        // construction fails without a half-initialised runner. The wake lock and receiver are not
        // set up yet at this point.
        try {
            testRunner.init(EmptyTestRunCallback(), testServers, true)
        } catch (e: Exception) {
            testRunner.cleanup()
            throw e
        }

        testRunner.setTestCompleteCallback(this)
        testRunner.setTrigger(trigger)

        // Triggers in this list always run without rate limiting.
        val rateLimitExclude = arrayListOf(
                0x032,
                0x028,
                0x096,
                0x0a0,
                0x0b4
        )

        var forceRunTests = false
        if (options != null) {
            forceRunTests = options.getBoolean("forceRun", false)
        }
        
        // Rate limiting stays on only when all three hold: the trigger is not excluded, the
        // preference is on, and options did not ask for forceRun.
        testRunner.setRateLimitEnabled(!rateLimitExclude.contains(trigger) && rateLimitEnabled && !forceRunTests)
        testRunner.setRateLimitRadius(rateLimitRadius)
        testRunner.setRateLimitTime(rateLimitTime)

        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hdmeasure:MeasWakeLock")

        // In continuous mode the lock has no timeout and must be released in onPostExecute.
        // Otherwise it expires by itself after 35 s.
        if (continuousMode){
            //keep the cpu running for the duration of the test
            wakeLock.acquire()
        }else{
            //only keep the cpu running for 35 seconds
            wakeLock.acquire(35 * 1000)
        }

        startTime = System.currentTimeMillis()

        stopReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                stop()
            }
        }

        // Any local broadcast of this action stops the loop, or marks a one-shot task as stopped.
        LocalBroadcastManager.getInstance(context).registerReceiver(stopReceiver, IntentFilter("com.evtavo.hdmeasure.TestRunService.ACTION_STOP_TESTS"))
    }

    fun addTest(test: String) {
        testsToRun.add(test);
    }

    override fun doInBackground(vararg c: Context): Boolean {
        Thread.currentThread().name = "Run tests";

        val context = this.context;
        val callback = this.callback;
        val testsToRun = this.testsToRun;
        val testsRan = this.testsRan;
        val testRunner = this.testRunner;

        // An interval of -1 selects a single run. Any other value drives the timed loop below.
        if (interval == -1) {
            var result: LongArray? = null;
            var runFailed = false

            // Run the test
            try {
                // Passes a copy of the set, so addTest or removeTest calls made during the run
                // don't change the set this run uses.
                result = testRunner?.run(java.util.HashSet(testsToRun), null, testsRan)
            } catch (e: TestRunException) {
                e.message
                runFailed = true
            }

            // Set the alarm ID for the test
            if (alarmId != -1L && result!=null && result.isNotEmpty()) {
                val d = AlarmDataManager(context);
                // The first returned result id is linked to the alarm that triggered this run.
                d.setTestId(alarmId, result[0]);
                d.clean();
            }

            // Try to upload depending on settings and push result to parent calling context
            var shouldUpload = true
            // Trigger 0xa0 skips the recent-upload check, so shouldUpload stays true for it.
            if (trigger != 0xa0) {
                val c = HDMeasure.getConfig();

                if (c != null) {
                    val mStime = c.uploadBatchTime;
                    var q: String? = null;

                    if (c.isUploadEnabledDirect() && c.isUploadEnabledS3()) {
                        // Counts rows uploaded through whichever channels are enabled within the
                        // last uploadBatchTime minutes. For example, with a value of 60 the filter
                        // becomes datetime('now', '-60 minutes').
                        q = "SELECT COUNT(*) FROM test_result WHERE (uploaded = 1 OR uploaded_s3 = 1) AND timestamp > datetime('now', '-" + mStime + " minutes')"
                    } else if (c.isUploadEnabledDirect()) {
                        q = "SELECT COUNT(*) FROM test_result WHERE (uploaded = 1) AND timestamp > datetime('now', '-" + mStime + " minutes')"
                    } else if (c.isUploadEnabledS3()) {
                        q = "SELECT COUNT(*) FROM test_result WHERE (uploaded_s3 = 1) AND timestamp > datetime('now', '-" + mStime + " minutes')"
                    } else {
                        shouldUpload = false;
                    }

                    if (q != null) {
                        val uploadsInLastHour = DataManager(context).getDb().rawQuery(q, null).use { c ->
                            c.moveToFirst()
                            c.getInt(0)
                        }

                        // Any upload inside that window suppresses this upload. With no channels
                        // enabled or no config, nothing is uploaded either.
                        if (uploadsInLastHour > 0) {
                            shouldUpload = false;
                        }
                    }
                } else {
                    shouldUpload = false;
                }
            }

            if (shouldUpload && testRunner != null) {
                try {
                    testRunner.uploadPending();
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A TestRunException leaves result null, and the callback is still stopped.
            if (result != null || runFailed) {
                callback.stop()
            }
        } else {
            // Run continuously
            // Run tests, insert results and push "fresh tests" alert
            val tests = ArrayList<Measurement>()

            if (testRunner == null) {
                throw RuntimeException("Test runner is null")
            }

            // Activate continuous mode
            testRunner.setContinuosMode(true)

            // Get initial location
            testRunner.manualLocationStart()

            testRunCount = 0
            var lastTestRanAt: Long = 0
            var msecsElapsed: Long = 0
            var lastMsecsCheck: Long = 0
            var result: LongArray? = null

            // Busy-waits in 10 ms sleeps and starts a tick whenever more than interval ms have
            // passed since the previous tick.
            while (!stopped) {
                if (System.currentTimeMillis() - lastTestRanAt > interval) {
                    lastTestRanAt = System.currentTimeMillis();

                    if (!paused) {
                        // lastMsecsCheck holds the tick index of the last run, and msecsElapsed
                        // advances by one interval per tick even while paused. For example, with
                        // interval 1000 the first tick runs at 0 and records 0, and the next tick
                        // sees 1000/1000 = 1 > 0. continuousMode bypasses this check.
                        if (((msecsElapsed / interval) > lastMsecsCheck || msecsElapsed == 0L || continuousMode)) {
                            // Stop when a call-triggered test runs while not in a call
                            if (trigger == 0x32) {
                                val t = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                if (t.callState == TelephonyManager.CALL_STATE_IDLE) {
                                    stop()
                                    LogUtils.logMsg(context, "Captured call service running away")
                                    // stop() has already set stopped, so continue leaves the loop
                                    // without running the tests.
                                    continue
                                }
                            }

                            lastMsecsCheck = msecsElapsed / interval;

                            try {
                                result = testRunner.run(java.util.HashSet(testsToRun), tests, testsRan);
                            } catch (e: TestRunException) {
                                e.message
                            }

                            if (result != null) {
                                throttled = false;
                                testRunCount++
                            } else {
                                if (tests.size > 0) {
                                    // If we skipped a test, remove measurement from list
                                    tests.removeAt(tests.size - 1)
                                }

                                // Increment run count
                                testRunCount++

                                if (tests.size == 0) {
                                    throttled = true;
                                }
                            }

                            if (!continuousMode && tests.size > 20) {
                                // Outside continuous mode, keep the list from growing indefinitely
                                tests.removeAt(0);
                            }

                            // lastMsecsCheck equals the tick index, so pending uploads are pushed
                            // on ticks 20, 40, 60 and so on.
                            if (lastMsecsCheck != 0L && (lastMsecsCheck % 20) == 0L) {
                                if (testRunner != null) {
                                    // Upload every 20 tests
                                    try {
                                        testRunner.uploadPending()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            try {
                                // A successful insert empties the list. The size cap above
                                // therefore only matters while inserts keep failing.
                                val rids = testRunner.getResultManager(context).insert(tests)

                                // Inform the sink result for test is available
                                callback.sendTestsAvailable()

                                // Clear the list of tests that ran so far
                                tests.clear()

                                if (alarmId != -1L) {
                                    if (rids.isNotEmpty()) {
                                        val d = AlarmDataManager(context);
                                        d.setTestId(alarmId, rids[0]);
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    msecsElapsed += interval.toLong()
                    // Cleared so that a previous success is not counted again when the next run
                    // throws.
                    result = null;
                } else {
                    try {
                        Thread.sleep(10)
                    } catch (e: InterruptedException) {
                    }

                }
            }

            // Upon stopping, save any remaining results so far
            try {
                // Measurements left in the list after the loop, for example after failed inserts,
                // are stored before the final upload.
                if (tests.size > 0) {
                    val rids = testRunner?.getResultManager(context)?.insert(tests)

                    if (alarmId != -1L) {
                        val d = AlarmDataManager(context)
                        if (rids != null) {
                            d.setTestId(alarmId, rids[0])
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (testRunner != null) {
                try {
                    testRunner.uploadPending();
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return true;
    }

    fun getAsuPercentage(): Float? {
        return testRunner!!.getAsuPercentage();
    }
    
    fun getCurrentTestRunCount(): Long {
        return testRunCount.toLong()
    }

    fun getDbm(): Int? {
        return testRunner!!.getDbm();
    }

    fun getFriendlyBearer(): String? {
        return testRunner!!.getFriendlyBearer();
    }

    fun getNrState(): String? {
        return testRunner!!.getNrState();
    }

    fun getOperator(): String? {
        return testRunner!!.getOperatorName();
    }

    fun hasTest(test: String): Boolean {
        return testsToRun.contains(test)
    }

    fun isPaused(): Boolean {
        return paused;
    }

    fun isThrottled(): Boolean {
        return throttled;
    }

    /**
     * Cancellation takes the same cleanup path as normal completion.
     */
    override fun onCancelled(o: Boolean?) {
        onPostExecute(o ?: false)
    }

    override fun onPostExecute(o: Boolean) {
        // stop() cleans up the runner only when the task is not RUNNING, so cleanup is also called
        // directly below.
        stop()

        // Cleanup test runner
        try {
            testRunner?.cleanup()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if(wakeLock != null){
            var stopTime = System.currentTimeMillis()
            val runTime = (stopTime - startTime) / 1000.0;
            // If the lock is no longer held, the 35 s timeout expired first. The elapsed time is
            // logged instead, for example "running for 40.0 seconds" after 40 s.
            if(wakeLock.isHeld){
                wakeLock.release();
            }else{
                val msg = "Wake lock timed out, running for $runTime seconds"
                LogUtils.logMsg(context, msg);
            }
        }
    }

    /**
     * Completion of each measurement is not used here. Results reach the caller through the return
     * value of run and the pending list.
     */
    override fun onTestsComplete(measurement: Measurement) {

    }

    /**
     * Pausing skips runs but does not stop time advancing, so the first tick after unpause always
     * runs.
     */
    fun pause() {
        paused = true
    }

    fun removeTest(test: String) {
        testsToRun.remove(test)
    }

    /**
     * Takes effect at the next comparison in the loop, and is also used as the divisor for tick
     * counting.
     */
    fun setInterval(interval: Int) {
        this.interval = interval
    }

    /**
     * Overrides the rate-limit decision made in the constructor.
     */
    fun setThrottleEnabled(enabled: Boolean) {
        testRunner?.setRateLimitEnabled(enabled);
    }

    /**
     * Unregisters the receiver, sets the flag the loop checks, and cleans up the runner only when
     * the task is not executing.
     */
    fun stop() {
        val lbm = LocalBroadcastManager.getInstance(context)
        lbm.unregisterReceiver(stopReceiver)
        stopped = true

        if (testRunner != null && status != AsyncTask.Status.RUNNING) {
            testRunner.cleanup()
        }
    }

    fun unpause() {
        paused = false
    }

    /**
     * stop is called once a single run returns a result or throws. sendTestsAvailable is called
     * after each successful insert in the loop.
     */
    interface IRunTestsCallback {
        fun stop()
        fun sendTestsAvailable()
    }

    companion object
}
