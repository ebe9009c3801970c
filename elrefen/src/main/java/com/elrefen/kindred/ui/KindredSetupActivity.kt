/*
 * Presents the Kindred setup screen, whose buttons hand off to the SDK. One button opens the
 * system accessibility settings and another opens the Kindred home page, each followed by an
 * analytics call, while a third closes the screen. The SDK and the tracker are injected through
 * the Kindred activity component. onResume reports the permissions screen each time the activity
 * resumes.
 */
package com.elrefen.kindred.ui

import OKL.AppInjectionComponent
import telefonica.de.blau.R

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.kindred.databinding.ActivityKindredSetupBinding
import com.elrefen.kindred.ioc.KindredActivityInjectionComponent
import com.elrefen.kindred.sdk.KindredSdk
import com.elrefen.kindred.tracking.KindredAnalyticsTracker

import javax.inject.Inject

class KindredSetupActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ActivityKindredSetupBinding

    @Inject
    lateinit var analyticsTracker: KindredAnalyticsTracker

    @Inject
    lateinit var kindredSdk: KindredSdk

    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<out KindredSetupActivity> {
        // The cast throws if the app component is not the Kindred component.
        val kindredInjectionComponent = component as KindredActivityInjectionComponent
        return kindredInjectionComponent.getKindredSetupActivityInjectionActivityComponent(
            activityModule = ActivityModule(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKindredSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            startButton.setOnClickListener {
                // Inside with(binding) a bare this means the binding, so the activity is named
                // explicitly as the context.
                kindredSdk.openAccessibilitySettings(this@KindredSetupActivity)
                analyticsTracker.onMoreInformationButtonClicked()
            }

            moreInformationButton.setOnClickListener {
                kindredSdk.openKindredHomeUrl(this@KindredSetupActivity)
                analyticsTracker.onMoreInformationButtonClicked()
            }

            closeButton.setOnClickListener {
                finish()
            }
        }

        // The toolbar is looked up by id outside the binding, and it becomes the support action
        // bar before its title is set.
        findViewById<Toolbar>(R.id.action_bar).run {
            setSupportActionBar(this)
            setActionBarHomeButtonWithCloseAction()
            title = getString(R.string.messenger_app_name)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including a return from the settings screen.
        screenTransitionController.onScreenChanged(Screen.KINDRED_ACCESSIBILITY_PERMISSIONS)
    }
}
