/*
 * Shows the closing feedback screen of Kindred setup, in success form unless the launching intent
 * carries a false flag. getIntent builds that intent, onCreate turns the flag into the error
 * layout, and onResume picks an analytics screen by reading the feedback type back from the view.
 * The analytics choice therefore relies on onCreate having set that type.
 */
package com.elrefen.kindred.ui

import OKL.AppInjectionComponent
import telefonica.de.blau.R

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lordalin.mistica.util.show
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.kindred.GetKindredHomeIntent
import com.elrefen.kindred.databinding.ActivityKindredFinishBinding
import com.elrefen.kindred.ioc.KindredActivityInjectionComponent

import javax.inject.Inject

class KindredFinishActivity : BaseActivity() {

    companion object {
        const val SUCCESS_EXTRA_KEY = "EXTRA_IS_SUCCESS"
        /**
         * Builds the intent under the same key that onCreate reads.
         */
        fun getIntent(context: Context, success: Boolean): Intent =
            Intent(context, KindredFinishActivity::class.java).apply {
                putExtra(SUCCESS_EXTRA_KEY, success)
            }
    }

    private lateinit var binding: ActivityKindredFinishBinding

    @Inject
    lateinit var getKindredHomeIntent: GetKindredHomeIntent

    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<KindredFinishActivity> {
        // The cast throws ClassCastException if the app component does not implement the Kindred
        // component.
        val kindredInjectionComponent = component as KindredActivityInjectionComponent
        return kindredInjectionComponent.getKindredFinishActivityInjectionActivityComponent(
            activityModule = ActivityModule(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKindredFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.feedbackScreen.apply {
            // A missing extra counts as success, so an intent without the flag keeps the default
            // layout.
            val isSuccess = intent.getBooleanExtra(SUCCESS_EXTRA_KEY, true)
            if (!isSuccess) {
                // 1 is the error feedback type
                setFeedbackType(1)
                setFeedbackTitle(getString(R.string.kindred_setup_error_title))
                setFeedbackSubtitle(getString(R.string.kindred_setup_error_subtitle))
                setFeedbackFirstButtonText(getString(R.string.kindred_setup_error_button))
            }
            // Both outcomes close the screen from the first button.
            setFirstButtonOnClick {
                finish()
            }
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the error path sets type 1, so for example success=false reports the error screen.
        val screen = if (binding.feedbackScreen.feedbackType == 1) {
            Screen.KINDRED_ACCESSIBILITY_PERMISSIONS_ERROR
        } else {
            Screen.KINDRED_ACCESSIBILITY_PERMISSIONS_SUCCESSFULLY_SET
        }
        screenTransitionController.onScreenChanged(screen)
    }
}
