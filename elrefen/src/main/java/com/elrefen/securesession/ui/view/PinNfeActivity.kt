/*
 * Shows the PIN introduction screen once. On creation it tracks the view and marks it as seen
 * before the user chooses, so leaving by back without tapping still counts as seen. Activate opens
 * PIN setup and closes this screen; Not now only closes it. Each tap is tracked before its action.
 */
package com.elrefen.securesession.ui.view

import OKL.AppInjectionComponent
import android.os.Bundle
import android.widget.Button
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.securesession.SecureSessionNavigator
import com.elrefen.securesession.ioc.PinNfeActivityInjectionActivityComponent
import com.elrefen.securesession.usecase.MarkPinNfeAsSeen
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R
import javax.inject.Inject

/** Introduces the PIN lock once: the user sets a PIN or goes on without; either way it is seen. */
class PinNfeActivity : IoCActivity() {

    @Inject lateinit var analyticsTracker: SecureSessionAnalyticsTracker
    @Inject lateinit var feedbackProvider: FeedbackProvider
    @Inject lateinit var secureSessionNavigator: SecureSessionNavigator
    @Inject lateinit var markPinNfeAsSeen: MarkPinNfeAsSeen

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<PinNfeActivity> =
        (ioCComponent as PinNfeActivityInjectionActivityComponent).getPinNfeActivityInjectionActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_nfe)
        analyticsTracker.trackPinNfeShown()
        markPinNfeAsSeen.execute()
        // The !! makes a layout without this button fail at creation rather than at the first tap.
        findViewById<Button>(R.id.pin_nfe_activate)!!.setOnClickListener {
            analyticsTracker.trackPinNfeActivateTapped()
            secureSessionNavigator.navigateToSetUpPINScreen()
            // Finishing after navigating takes this screen off the back stack, so back from setup
            // does not return here.
            finish()
        }
        findViewById<Button>(R.id.pin_nfe_not_now)!!.setOnClickListener {
            analyticsTracker.trackPinNfeNotNowTapped()
            finish()
        }
    }
}
