/*
 * Drives the star-rating dialog. onCreate reads the dialog config once and may replace the default
 * threshold and the positive and negative actions; onAppRatingChange records the chosen stars;
 * onSend picks an action by comparing stars to the threshold, sends the rating and marks the
 * dialog dismissed. onCreate must run before onSend for config overrides and the trigger event to
 * apply. The observable fields feed data binding.
 */
package com.elrefen.apprating.ui.viewmodel

import telefonica.de.blau.R
import androidx.databinding.ObservableBoolean
import com.elrefen.apprating.adapter.OnAppRatingDisplayed
import com.elrefen.apprating.adapter.OpenGooglePlay
import com.elrefen.apprating.adapter.OpenUrl
import com.elrefen.apprating.domain.GetRatingDialogConfig
import com.elrefen.apprating.domain.OpenAppRatingFeedbackForm
import com.elrefen.apprating.domain.OpenNegativeUrl
import com.elrefen.apprating.domain.SendAppRating
import com.elrefen.apprating.ui.provider.GetDefaultThreshold
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.statistics.analytics.AppRatingAnalyticsTracker
import com.elrefen.ui.utils.databinding.NonNullObservableField

class AppRatingStarsDialogViewModel(
    private val sendAppRating: SendAppRating,
    private val openGooglePlay: OpenGooglePlay,
    private val openAppRatingFeedbackForm: OpenAppRatingFeedbackForm,
    private val analyticsTracker: AppRatingAnalyticsTracker,
    private val getRatingDialogConfig: GetRatingDialogConfig,
    private val openUrl: OpenUrl,
    private val onAppRatingDisplayed: OnAppRatingDisplayed,
    private val openNegativeUrl: OpenNegativeUrl,
    getDefaultThreshold: GetDefaultThreshold,
    resourceProvider: ResourceProvider
) {

    private val titleText = resourceProvider.getString(R.string.app_rating_stars_dialog_title)

    val title = NonNullObservableField(titleText)

    private val cancelText = resourceProvider.getString(R.string.app_rating_stars_dialog_not_now_button)

    val cancelLabel = NonNullObservableField(cancelText)

    val dismissed = ObservableBoolean(false)

    val interacted = ObservableBoolean(false)

    private var triggerEvent: String? = null

    private var originEvent: String? = null

    private var rating = 0

    /**
     * Keeps the default until onCreate sees a config threshold above zero.
     */
    private var threshold: Int = getDefaultThreshold()

    /**
     * Replaced in onCreate when the config gives a non-empty positive URL.
     */
    private var positiveAction: () -> Unit = { openGooglePlay() }

    private var negativeAction: (String?) -> Unit = { triggerEvent ->
        openAppRatingFeedbackForm(triggerEvent)
    }

    fun onAppRatingChange(rating: Int) {
        this.rating = rating
        // Zero stars counts as no interaction, so interacted stays false until at least one star
        // is chosen.
        interacted.set(rating > 0)
    }

    fun onCancel() {
        analyticsTracker.trackCancelAppRatingStarsDialog(cancelText, titleText, originEvent)
        dismissed.set(true)
    }

    fun onCreate(triggerEvent: String?) {
        val appRating = getRatingDialogConfig()
        onAppRatingDisplayed()
        // An explicit trigger event wins, and the config's origin event is used only when none was
        // passed. The triggerEvent field keeps the raw value, which may be null.
        originEvent = triggerEvent ?: appRating?.originEvent
        this.triggerEvent = triggerEvent
        if (appRating == null) {
            analyticsTracker.trackShowAppRatingStarsDialog(titleText)
        } else {
            analyticsTracker.trackShowAppRatingStarsDialog(titleText, originEvent)
            // A threshold of zero or below is ignored, so the default stays.
            if (appRating.threshold > 0) {
                threshold = appRating.threshold
            }
            if (!appRating.positiveRatingUrl.isNullOrEmpty()) {
                positiveAction = { openUrl(appRating.positiveRatingUrl) }
            }
            if (!appRating.negativeRatingUrl.isNullOrEmpty()) {
                negativeAction = { triggerEvent -> openNegativeUrl(appRating.negativeRatingUrl, triggerEvent) }
            }
        }
    }

    fun onSend() {
        // For example, with threshold 4, a rating of 4 or 5 runs the positive action and a rating
        // of 3 runs the negative one.
        if (rating >= threshold) {
            positiveAction()
        } else {
            negativeAction(triggerEvent)
        }

        // The rating is sent whichever action ran. dismissed is set at once without waiting for
        // the request, and analytics later records the string the request resolves with as the
        // origin event.
        sendAppRating(rating, triggerEvent)
            .done(PromiseScheduler.Executor.Immediate) { originEvent ->
                analyticsTracker.trackSendStarsAppRatingStarsDialog(rating, titleText, originEvent)
            }

        dismissed.set(true)
    }
}
