package com.elrefen.apprating.domain

import com.elrefen.apprating.adapter.OpenUrl
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.deferred.Promise
import com.lordalin.platform.commons.util.UriParser

/** Asks the backend whether the rating dialog is due; the answer also sets up the dialog. */
open class ShouldDisplayAppRating(private val repository: AppRatingRepository) {
    open operator fun invoke(): Promise<AppRating, Exception, Unit> = repository.shouldDisplayAppRating()
}

/** Sends the stars; resolves with the event that led to the rating. */
open class SendAppRating(private val repository: AppRatingRepository) {
    open operator fun invoke(rating: Int, triggerEvent: String?): Promise<String, Exception, Unit> =
        repository.sendAppRating(rating, triggerEvent)
}

/** The rating dialog's settings from the last answer of the backend, if any. */
open class GetRatingDialogConfig(private val repository: AppRatingRepository) {
    open operator fun invoke(): AppRating? = repository.getDialogConfig()
}

/** Opens the feedback form at [url], telling it which event led to the rating. */
open class OpenNegativeUrl(private val openUrl: OpenUrl, private val uriParser: UriParser) {
    open operator fun invoke(url: String, triggerEvent: String?) {
        openUrl(if (triggerEvent == null) url else uriParser.appendQueryParams(url, mapOf("triggerEvent" to triggerEvent)))
    }
}
