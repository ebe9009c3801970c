/*
 * Error screen built on FeedbackScreenActivity. It reads the Aura command and title from the
 * intent and wires its first button to another OpenAuraSdk.fromRetry call with them. The component
 * cast, the extras and the button all rely on the base class calling these hooks.
 */
package com.elrefen.aura.view

import OKL.AppInjectionComponent
import android.content.Intent
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.elrefen.aura.OpenAuraSdk
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.common.component.feedback.screen.activity.FeedbackScreenActivity
import javax.inject.Inject

/** Tells that Aura could not open; its button tries again with the same command and title. */
class ErrorLoadingAuraActivity : FeedbackScreenActivity() {

    @Inject internal lateinit var openAuraSdk: OpenAuraSdk

    private var auraCommand: String? = null
    private var auraTitle: String? = null

    /**
     * The app component must implement ErrorLoadingAuraActivityComponent, or this cast throws.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<ErrorLoadingAuraActivity> =
        (appInjectionComponent as ErrorLoadingAuraActivityComponent)
            .getErrorLoadingAuraActivityComponent(ActivityModule(this))

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // These are the same extra keys LoadingAuraActivity reads. A missing extra leaves the
        // field null, and fromRetry receives that null unchanged.
        auraCommand = intent.getStringExtra("aura_command_extra")
        auraTitle = intent.getStringExtra("title_extra")
    }

    override fun applyCustomRuntimeConfiguration(feedbackScreenView: FeedbackScreenView) {
        feedbackScreenView.setFirstButtonOnClick {
            // The loading state blocks the user while the retry runs. Success closes this screen,
            // and failure only clears the loading state so the button can be tapped again.
            feedbackScreenView.setIsLoading(true)
            openAuraSdk.fromRetry(
                onSuccess = { finish() },
                onError = { feedbackScreenView.setIsLoading(false) },
                auraCommand = auraCommand,
                title = auraTitle
            )
        }
    }

    interface ErrorLoadingAuraActivityComponent {
        fun getErrorLoadingAuraActivityComponent(activityModule: ActivityModule): Injector<ErrorLoadingAuraActivity>
    }
}
