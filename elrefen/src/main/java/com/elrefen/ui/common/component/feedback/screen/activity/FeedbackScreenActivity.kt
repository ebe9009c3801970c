/*
 * onCreate inflates the layout and fills fields from the intent through readIntentExtras. It then
 * pushes those fields into the FeedbackScreenView and makes the first button finish the screen.
 * applyCustomRuntimeConfiguration runs last, so a subclass can change anything set before it.
 * Missing extras leave type 0 and null texts.
 */
package com.elrefen.ui.common.component.feedback.screen.activity

import OKL.AppInjectionComponent
import android.content.Intent
import android.os.Bundle
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.common.component.feedback.screen.ioc.FeedbackScreenActivityInjectionActivityComponent
import telefonica.de.blau.R

/**
 * A full-screen success, error or information page. Its type, texts and first button come as
 * extras; subclasses read more extras and give the buttons their actions.
 */
open class FeedbackScreenActivity : BaseActivity() {

    /**
     * Set in onCreate, so reading it earlier throws. It is protected for subclasses' hooks.
     */
    protected lateinit var feedbackScreenView: FeedbackScreenView

    private var type = 0
    private var toolbarTitle: String? = null
    private var feedbackTitle: String? = null
    private var feedbackSubtitle: String? = null
    private var firstButtonText: String? = null

    /**
     * The app component must implement FeedbackScreenActivityInjectionActivityComponent, or this
     * cast throws ClassCastException.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out FeedbackScreenActivity> =
        (appInjectionComponent as FeedbackScreenActivityInjectionActivityComponent)
            .getFeedbackScreenActivityInjectionActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_screen)
        feedbackScreenView = findViewById<FeedbackScreenView>(R.id.feedback_screen)!!
        // This must come before the view setters, which read the fields it fills. An override that
        // skips super leaves those fields at their defaults.
        readIntentExtras(intent)
        // A null toolbar title keeps the activity's default title.
        toolbarTitle?.let { title = it }
        feedbackScreenView.setFeedbackType(type)
        feedbackScreenView.setFeedbackTitle(feedbackTitle)
        feedbackScreenView.setFeedbackSubtitle(feedbackSubtitle)
        feedbackScreenView.setFeedbackFirstButtonText(firstButtonText)
        feedbackScreenView.setFirstButtonOnClick { finish() }
        // Runs after every default is applied, so an override's settings win, such as another
        // first-button click.
        applyCustomRuntimeConfiguration(feedbackScreenView)
    }

    protected open fun readIntentExtras(intent: Intent) {
        type = intent.getIntExtra("extra_type", 0)
        toolbarTitle = intent.getStringExtra("extra_toolbar_title")
        feedbackTitle = intent.getStringExtra("extra_title")
        feedbackSubtitle = intent.getStringExtra("extra_subtitle")
        firstButtonText = intent.getStringExtra("extra_first_button_text")
    }

    protected open fun applyCustomRuntimeConfiguration(feedbackScreenView: FeedbackScreenView) {
    }

    fun getScreenTracker(): ScreenTransitionController = screenTransitionController
}
