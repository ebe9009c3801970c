/*
 * Drives the call interceptor screen, from the offline config lookup to either a list of choices
 * or the dialler. The chosen flag is shared by every exit path and decides whether onResume
 * records a display and whether onClose counts a dismissal. onCreate must run before the other
 * handlers, since view and number are lateinit.
 */
package com.elrefen.callinterceptor.ui.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.callinterceptor.adapter.ProcessCallInterceptorSupportOptionLink
import com.elrefen.callinterceptor.data.CallInterceptorStorage
import com.elrefen.callinterceptor.domain.SupportOption
import com.elrefen.callinterceptor.domain.usecase.GetCallInterceptorConfigOffline
import com.elrefen.callinterceptor.ui.model.CallInterceptorOptionViewModel
import com.elrefen.callinterceptor.ui.model.CallInterceptorScreenParams
import com.elrefen.callinterceptor.ui.model.CallInterceptorScreenViewModel
import com.elrefen.callinterceptor.ui.view.CallInterceptorView
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.CallInterceptorAnalyticsTracker

/**
 * Offers the self-service choices the cached config lists for the intercepted number. A number
 * the config has no choices for goes on to the call at once. A choice opens its link as the app
 * opens its links (or calls its own number) and closes the screen; closing without a choice counts as a dismissal.
 */
class CallInterceptorPresenter(
    private val context: Context,
    private val getCallInterceptorConfigOffline: GetCallInterceptorConfigOffline,
    private val storage: CallInterceptorStorage,
    private val tracker: CallInterceptorAnalyticsTracker,
    private val timeProvider: TimeProvider,
    private val processSupportOptionLink: ProcessCallInterceptorSupportOptionLink
) {
    private lateinit var view: CallInterceptorView
    private lateinit var number: String
    /**
     * choose, call and onClose each set this flag to true, and nothing sets it back.
     */
    private var chosen = false

    fun onCreate(params: CallInterceptorScreenParams, view: CallInterceptorView) {
        this.view = view
        number = params.interceptedPhoneNumber
        // A failed lookup is tracked as a solution failure and dials at once. Because call sets
        // chosen, that screen is never counted as displayed or dismissed.
        getCallInterceptorConfigOffline(number).fold({
            tracker.trackCallInterceptorSolutionFailure(number)
            call(number)
        }, { config ->
            storage.setLastInterceptedPhoneNumber(number)
            view.showContent(
                CallInterceptorScreenViewModel(
                    config.title, config.description, config.callNumberLabel,
                    config.supportOptions.toViewModels(), config.alternativeOptions.toViewModels()
                )
            )
        })
    }

    fun onResume() {
        if (!chosen) {
            val now = timeProvider.systemCurrentTimeMillis
            // Zero means never shown, so only the first display sets the first time. For example,
            // displays at 1000 and 5000 leave first at 1000 and last at 5000.
            if (storage.getFirstTimeCallInterceptorWasShown() == 0L) storage.setFirstTimeCallInterceptorWasShown(now)
            storage.setLastTimeCallInterceptorWasShown(now)
            tracker.trackCallInterceptorDisplayed(number)
        }
    }

    fun onOptionSelected(option: CallInterceptorOptionViewModel) {
        tracker.trackOptionSelected(option.title, option.position)
        choose(option)
    }

    /**
     * Alternative choices are tracked by title only, with no position.
     */
    fun onAlternativeOptionSelected(option: CallInterceptorOptionViewModel) {
        tracker.trackAlternativeOptionSelected(option.title)
        choose(option)
    }

    fun onProceedWithCall() {
        tracker.trackContinueCallTapped(number)
        call(number)
    }

    fun onCloseTapped() {
        tracker.trackCloseCallInterceptorTapped()
        // Nothing closes yet; the view closes only once the dialog is confirmed through
        // onCloseScreenConfirmed.
        view.showCloseScreenConfirmationDialog()
    }

    fun onCloseScreenConfirmed() = view.close()

    fun onCloneScreenCanceled() = Unit

    /** The screen goes away: without a choice, that is one more dismissal. */
    fun onClose() {
        // The isInitialized check lets onClose run before onCreate without throwing. A counter of
        // 2 becomes 3.
        if (!chosen && ::number.isInitialized) {
            storage.setCallInterceptorDismissedCounter(storage.getCallInterceptorDismissedCounter() + 1)
        }
        chosen = true
    }

    private fun choose(option: CallInterceptorOptionViewModel) {
        chosen = true
        // An empty url, such as one the Data mapper filled with orEmpty, sends the option to the
        // dialler with its own number.
        if (option.url.isNotEmpty()) {
            processSupportOptionLink(option.url)
            view.close()
        } else {
            call(option.number)
        }
    }

    /** Hands the number to the dialler; the interceptor lets this outgoing call through. */
    private fun call(phoneNumber: String) {
        chosen = true
        storage.updateCallInterceptorIsStartingOutgoingCall(true)
        // FLAG_ACTIVITY_NEW_TASK allows starting the dialler from a non-Activity context.
        // ACTION_DIAL fills in the number without placing the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        view.close()
    }

    /**
     * Positions are zero-based within each list, so the options and the alternatives both start at
     * 0.
     */
    private fun List<SupportOption>.toViewModels() =
        mapIndexed { position, option -> CallInterceptorOptionViewModel(option.title, option.url, option.number, position) }
}
