/*
 * Shows the success screen after SDK choices are saved. It reuses FeedbackScreenActivity for
 * layout and the common extras, and adds the accepted and rejected tracking id lists read from the
 * launching intent. On each resume it reports the SDK management success screen and passes both
 * lists to the opt-in/out analytics tracker.
 */
package com.elrefen.optinout.ui.view

import OKL.AppInjectionComponent
import android.content.Intent
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.elrefen.commons.analytics.Screen
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.optinout.ioc.FeedbackScreenOptInOutActivityInjectionActivityComponent
import com.elrefen.statistics.OptInOutAnalyticsTracker
import com.elrefen.ui.common.component.feedback.screen.activity.FeedbackScreenActivity
import javax.inject.Inject

class FeedbackScreenOptInOutActivity : FeedbackScreenActivity() {

    companion object {
        /**
         * Same value that ShowFeedbackOptInOutActivity writes as extra_type.
         */
        const val DEFAULT_TYPE = 0
    }

    @Inject lateinit var optInOutAnalyticsTracker: OptInOutAnalyticsTracker

    /**
     * Both lists stay null until readIntentExtras runs, and remain null if the intent lacks the
     * extra. They are handed to the tracker as they are.
     */
    var acceptedSdks: ArrayList<String>? = null
    var rejectedSdks: ArrayList<String>? = null

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent):
        Injector<FeedbackScreenOptInOutActivity> {
            // The cast requires the app component to implement this activity's component factory;
            // otherwise it throws ClassCastException during injection.
            return (appInjectionComponent as FeedbackScreenOptInOutActivityInjectionActivityComponent)
                .getFeedbackScreenOptInOutActivityInjectionActivityComponent(ActivityModule(this))
        }

    override fun readIntentExtras(intent: Intent) {
        // The base class reads its own extras first. The keys below must match those written by
        // ShowFeedbackOptInOutActivity.
        super.readIntentExtras(intent)
        acceptedSdks = intent.getStringArrayListExtra("extra_sdks_accepted_list")
        rejectedSdks = intent.getStringArrayListExtra("extra_sdks_rejected_list")
    }

    override fun applyCustomRuntimeConfiguration(feedbackScreenView: FeedbackScreenView) {
        // The first button only finishes this activity.
        feedbackScreenView.setFirstButtonOnClick { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks the screen and the flow
        // result again.
        getScreenTracker().onScreenChanged(Screen.SDK_MANAGEMENT_SUCCESS)
        optInOutAnalyticsTracker.trackFlowFinalSuccess(acceptedSdks, rejectedSdks)
    }
}
