package com.evtavo.hdmeasure.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.location.GeofencingEvent
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.data.AlarmDataManager
import com.evtavo.hdmeasure.service.RunTests
import com.evtavo.hdmeasure.models.survey.SurveyEntry
import com.evtavo.hdmeasure.survey.ISurveyCallback
import com.evtavo.hdmeasure.survey.Survey
import com.evtavo.hdmeasure.survey.SurveyPopup

/**
 * Runs the measurement tests when an alarm, the app or a geofence of GeofenceHelper asks for them:
 * the "tests" option names them, otherwise every test the config's servers offer runs once.
 */
class RunTestReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val config = HDMeasure.getConfig() ?: return
        val options = intent.getBundleExtra("options") ?: Bundle()
        if (intent.getBooleanExtra("forceTest", false)) options.putBoolean("forceRun", true)
        val alarmId = intent.getLongExtra("alarmId", -1L)
        if (alarmId != -1L) AlarmDataManager(context).setExpected(alarmId)
        val tests = options.getStringArrayList("tests")?.toMutableSet()
            ?: config.testServers.orEmpty().flatMap { s -> s.testsAvailable.mapNotNull { it.testType } }.toMutableSet()
        val callback = object : RunTests.IRunTestsCallback {
            override fun stop() {}
            override fun sendTestsAvailable() {}
        }
        // a geofence transition that location services deliver runs as trigger 70, "Geofence" in the results list
        val geofence = GeofencingEvent.fromIntent(intent)
        val trigger = if (geofence != null && !geofence.hasError()) 0x46 else intent.getIntExtra("trigger", 0)
        RunTests(context, callback, -1, trigger, alarmId, tests, null, false, options)
            .execute(context)
    }
}

/** Opens the survey of a notification that was tapped. */
class SurveyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageId = intent.getStringExtra("extra_package") ?: return
        val name = getSurveyName(packageId) ?: return
        val appUsageId = intent.getLongExtra("app_usage_id", 0L)
        Survey(name).getSurvey(context, object : ISurveyCallback {
            override fun gotSurvey(surveyEntry: SurveyEntry) {
                SurveyPopup(context, name, packageId, surveyEntry, appUsageId)
            }

            override fun failedToGetSurvey() {}

            override fun invalidSurvey() {
                SurveyPopup(context, name, packageId, null, appUsageId)
            }
        })
    }

    companion object {
        /** The survey the config names for an app package, if any. */
        @JvmStatic
        fun getSurveyName(packageId: String): String? =
            HDMeasure.getConfig()?.surveyTests?.firstOrNull { it.testId == packageId }?.survey
    }
}
