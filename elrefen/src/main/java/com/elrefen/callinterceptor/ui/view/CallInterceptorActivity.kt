/*
 * Shows the screen for an intercepted phone number and wires its controls to
 * CallInterceptorPresenter, which decides what happens on each user action. onCreate reads the
 * number from the launching intent and passes it to the presenter along with whether the audio
 * text message should play. The presenter then calls back through the CallInterceptorView methods:
 * showContent fills the toolbar, texts, option list and alternative buttons,
 * showCloseScreenConfirmationDialog asks before leaving, and close ends the screen. The presenter
 * is created in onCreate before any later lifecycle call such as onResume reaches it.
 */
package com.elrefen.callinterceptor.ui.view

import OKL.ActivityInjectable
import OKL.AppInjectionComponent
import telefonica.de.blau.R

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.RVRendererAdapter
import com.pedrogomez.renderers.RendererBuilder
import com.elrefen.callinterceptor.ioc.CallInterceptorActivityInjectionActivityComponent
import com.elrefen.callinterceptor.ui.model.CallInterceptorOptionViewModel
import com.elrefen.callinterceptor.ui.model.CallInterceptorScreenParams
import com.elrefen.callinterceptor.ui.model.CallInterceptorScreenViewModel
import com.elrefen.callinterceptor.ui.presenter.CallInterceptorPresenter
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.statistics.analytics.CallInterceptorAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

import javax.inject.Inject

class CallInterceptorActivity : BaseActivity(), CallInterceptorView, ActivityInjectable {

    @Inject
    internal lateinit var callInterceptorPresenter: CallInterceptorPresenter

    @Inject
    lateinit var feedbackProvider: FeedbackProvider

    @Inject
    lateinit var tracker: CallInterceptorAnalyticsTracker

    @Inject
    lateinit var alternativeOptionRenderer: CallInterceptorAlternativeOptionRenderer

    /**
     * Casts the app component to the call interceptor component, so a ClassCastException is thrown
     * if the application's component does not implement it.
     */
    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<CallInterceptorActivity> =
        (component as CallInterceptorActivityInjectionActivityComponent)
            .getCallInterceptorActivityInjectionComponent(ActivityModule(this))

    /**
     * The presenter is notified before finish().
     */
    override fun close() {
        callInterceptorPresenter.onClose()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or blank extra ends the screen at once, so no layout is inflated and the
        // presenter's onCreate is never called.
        val interceptedPhoneNumber = intent.getStringExtra(KEY_INTERCEPTED_PHONE_NUMBER)
        if (interceptedPhoneNumber.isNullOrBlank()) {
            close()
            return
        }

        setContentView(R.layout.call_interceptor_activity)

        // The flag is true on a fresh launch. After recreation, onSaveInstanceState has stored
        // true, so not() gives false. For example, a rotation recreates the activity with the
        // saved bundle, and the message is not played again.
        val shouldPlayAudioTextMessage =
            savedInstanceState == null || savedInstanceState.getBoolean(KEY_PLAY_AUDIO_TEXT_MESSAGE).not()
        callInterceptorPresenter.onCreate(
            CallInterceptorScreenParams(interceptedPhoneNumber, shouldPlayAudioTextMessage),
            this
        )

        // Registered once; being lifecycle-bound, the callback is active only while the screen is
        // started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {
            // The callback disables itself so the dispatcher's onBackPressed falls through to the
            // default back handling, which finishes the activity. It is then re-enabled so the
            // next back press reaches the presenter again.
            callInterceptorPresenter.onClose()
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        } })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_call_interceptor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Tapping the close item hands the decision to the presenter and returns true to consume
        // the event; other items go to the superclass.
        if (item.itemId == R.id.action_close_call_interceptor) {
            callInterceptorPresenter.onCloseTapped()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        val interceptedPhoneNumber = intent.getStringExtra(KEY_INTERCEPTED_PHONE_NUMBER)
        // The analytics screen name is the IVR screen name with the intercepted number appended; a
        // null extra is appended as the text "null".
        screenTransitionController.onScreenChanged(Screen.IVR.screenName + interceptedPhoneNumber)
        callInterceptorPresenter.onResume()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        // Always stores true, which is what turns off audio playback in the next onCreate.
        outState.putBoolean(KEY_PLAY_AUDIO_TEXT_MESSAGE, true)
        super.onSaveInstanceState(outState)
    }

    /**
     * The resolved title string is also used as the analytics label for the shown, allowed and
     * denied events, so all three share one identifier.
     */
    override fun showCloseScreenConfirmationDialog() {
        val title = getString(R.string.close_ivr_confirmation_dialog_title)
        tracker.trackShowConfirmationDialog(title)

        feedbackProvider.alertDialog(R.string.close_ivr_confirmation_dialog_description)
            .setTitle(title)
            .setPositiveButton(R.string.close_ivr_confirmation_dialog_continue) { _, _ ->
                tracker.trackAllowConfirmationDialog(title)
                callInterceptorPresenter.onCloseScreenConfirmed()
            }
            .setNegativeButton(R.string.close_ivr_confirmation_dialog_cancel) { _, _ ->
                tracker.trackDenyConfirmationDialog(title)
                callInterceptorPresenter.onCloneScreenCanceled()
            }
            .show()
    }

    override fun showContent(callInterceptorScreenViewModel: CallInterceptorScreenViewModel) {
        setupToolbar()
        setupScreenWithContent(callInterceptorScreenViewModel)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.action_bar)!!
        toolbar.setTitle(R.string.messenger_app_name)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun setupScreenWithContent(viewModel: CallInterceptorScreenViewModel) {
        // Each text falls back to its string resource when the view model's value is empty. For
        // example, an empty title shows R.string.ivr_screen_title.
        findViewById<TextView>(R.id.call_interceptor_title_textview)!!.setText(
            viewModel.title.takeIf { title -> title.isNotEmpty() } ?: getString(R.string.ivr_screen_title)
        )
        findViewById<TextView>(R.id.call_interceptor_description_textview)!!.setText(
            viewModel.description.takeIf { description -> description.isNotEmpty() }
                ?: getString(R.string.ivr_screen_description)
        )
        findViewById<Button>(R.id.call_interceptor_screen_proceed_with_call_button)!!
            .apply {
                text = viewModel
                    .callNumberLabel
                    .takeIf { label -> label.isNotEmpty() }
                    ?: getString(R.string.ivr_screen_proceed_with_call_button)
                setOnClickListener {
                    callInterceptorPresenter.onProceedWithCall()
                }
            }

        setupOptions(viewModel.options)
        displayAlternativeCallInterceptorOptions(viewModel.alternativeOptions)
    }

    /**
     * Kept as one field so every option row created from the prototype renderer reports clicks to
     * the same presenter method.
     */
    private val onOptionSelected = object : CallInterceptorOptionRenderer.Listener {
        override fun onOptionSelected(option: CallInterceptorOptionViewModel) {
            callInterceptorPresenter.onOptionSelected(option)
        }
    }

    private fun setupOptions(options: List<CallInterceptorOptionViewModel>) {
        val recyclerView = findViewById<RecyclerView>(R.id.call_interceptor_options_recyclerview)!!

        // The builder copies this prototype via clone() for each row, and binds the view model
        // class to the renderer class.
        val builder = RendererBuilder<CallInterceptorOptionViewModel>()
            .withPrototype(CallInterceptorOptionRenderer(onOptionSelected))
            .bind(CallInterceptorOptionViewModel::class.java, CallInterceptorOptionRenderer::class.java)

        // The adapter starts with an empty collection; the options are added afterwards and a full
        // refresh is requested.
        val rvRendererAdapter = RVRendererAdapter(builder, ListAdapteeCollection(emptyList()))

        recyclerView.adapter = rvRendererAdapter

        rvRendererAdapter.addAll(options)
        rvRendererAdapter.notifyDataSetChanged()
    }

    private fun displayAlternativeCallInterceptorOptions(alternativeOptions: List<CallInterceptorOptionViewModel>) {
        val buttonsContainer = findViewById<LinearLayout>(R.id.call_interceptor_screen_buttons_container)!!
        // One view is appended per alternative option, in list order, without removing the
        // container's existing children; each click reports its own option to the presenter.
        alternativeOptions.forEach { option ->
            buttonsContainer.addView(
                alternativeOptionRenderer.render(option) {
                    callInterceptorPresenter.onAlternativeOptionSelected(option)
                }
            )
        }
    }

    companion object {
        /**
         * Key under which onSaveInstanceState stores the flag that stops the audio message from
         * playing again.
         */
        private const val KEY_PLAY_AUDIO_TEXT_MESSAGE = "play_audio_text_message"
        private const val KEY_INTERCEPTED_PHONE_NUMBER = "intercepted_phone_number_key"
    }
}
