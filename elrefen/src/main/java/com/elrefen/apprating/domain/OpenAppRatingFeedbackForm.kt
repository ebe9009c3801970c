/*
 * Opens the negative-rating page for a trigger event, preferring the dialog config's negative URL
 * and otherwise the app rating config's form URL.
 */
package com.elrefen.apprating.domain

import com.elrefen.apprating.adapter.GetAppRatingConfig

open class OpenAppRatingFeedbackForm(
    private val openNegativeUrl: OpenNegativeUrl,
    private val getAppRatingConfig: GetAppRatingConfig,
    private val getRatingDialogConfig: GetRatingDialogConfig
) {

    open operator fun invoke(triggerEvent: String?) {
        val ratingDialogConfig = getRatingDialogConfig()
        // A null config and a null or empty negative URL both fall through to the form URL; if
        // that is absent too, nothing opens.
        if (ratingDialogConfig != null && !ratingDialogConfig.negativeRatingUrl.isNullOrEmpty()) {
            openNegativeUrl(ratingDialogConfig.negativeRatingUrl, triggerEvent)
        } else {
            // Fall back to the form url from the session info
            getAppRatingConfig().appRatingFormUrl.ifPresent { ratingFormUrl ->
                openNegativeUrl(ratingFormUrl, triggerEvent)
            }
        }
    }
}
