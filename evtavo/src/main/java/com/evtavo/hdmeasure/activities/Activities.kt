/*
 * Three SDK screens built in code. The first loads a named survey and hands its entry to SurveyUI
 * inside a blank container. The second shows switches that write the notification preferences
 * straight to the SDK's preferences. The third pages through stored test results using a cursor
 * that stays open for the activity's lifetime.
 */
package com.evtavo.hdmeasure.activities

import android.database.Cursor
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.evtavo.hdmeasure.R
import com.evtavo.hdmeasure.adapters.TestHistoryAdvancedDetailPagerAdapter
import com.evtavo.hdmeasure.helpers.PreferenceHelper
import com.evtavo.hdmeasure.models.survey.SurveyEntry
import com.evtavo.hdmeasure.results.ResultManager
import com.evtavo.hdmeasure.survey.DrawDialogsCallback
import com.evtavo.hdmeasure.survey.ISurveyCallback
import com.evtavo.hdmeasure.survey.Survey
import com.evtavo.hdmeasure.survey.SurveyUI

/** Shows a survey full screen when the app may not draw over others; the extras name it and the app. */
class SurveyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is shown first, so SurveyUI has a view to draw into once the survey
        // arrives.
        val container = RelativeLayout(this)
        setContentView(container)
        val name = intent.getStringExtra("surveyName")
        // Without a survey name there is nothing to load, so an update message replaces the
        // container.
        if (name == null) {
            setContentView(TextView(this).apply { setText(R.string.sb_surveyUpdateNeeded) })
            return
        }
        Survey(name).getSurvey(this, object : ISurveyCallback {
            override fun gotSurvey(surveyEntry: SurveyEntry) {
                // SurveyUI draws into the container; when its dialogs callback fires, the activity
                // closes.
                SurveyUI(this@SurveyActivity, name, intent.getStringExtra("packageName"), container, surveyEntry,
                    DrawDialogsCallback { finish() })
            }

            override fun failedToGetSurvey() {
                finish()
            }

            // An invalid survey leaves the screen open with the update message, whereas a failed
            // fetch just closes it.
            override fun invalidSurvey() {
                setContentView(TextView(this@SurveyActivity).apply { setText(R.string.sb_surveyUpdateNeeded) })
            }
        })
    }
}

/** The notifications the user allows: battery and data quota. */
class TestSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenceHelper.getPreferences(this)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Each pair links a preference key to a label; the battery switch uses the same string
        // resource for both.
        for ((key, label) in listOf(R.string.sb_notificationBattery to R.string.sb_notificationBattery,
            R.string.sb_dataQuotaNotification to R.string.sb_notificationData)) {
            list.addView(Switch(this).apply {
                setText(label)
                // A preference that has never been set shows as on.
                isChecked = prefs.getBoolean(getString(key), true)
                // Each toggle is written at once, so there is no save step.
                setOnCheckedChangeListener { _, on -> prefs.edit().putBoolean(getString(key), on).apply() }
            })
        }
        setContentView(list)
    }
}

/** Pages through the stored test results, starting at the position the extra gives. */
class TestHistoryAdvancedDetailActivity : AppCompatActivity() {
    private var cursor: Cursor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager needs a view id before its fragment adapter can attach pages to it.
        val pager = ViewPager(this).apply { id = R.id.frame_visualtests }
        setContentView(pager)
        // The adapter reads this cursor while pages are shown, so it stays open until onDestroy.
        cursor = ResultManager(this).queryAllCursor()
        pager.adapter = TestHistoryAdvancedDetailPagerAdapter(this, supportFragmentManager, cursor)
        // Without the extra, paging starts at the first result.
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
    }

    override fun onDestroy() {
        // The cursor is closed and cleared before the superclass teardown runs.
        cursor?.close()
        cursor = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_POSITION = "com.evtavo.hdmeasure.TestHistoryAdvancedDetailActivity.EXTRA_POSITION"
    }
}
