/*
 * Turns an assistant error into what the error view shows: a message, an optional title, an
 * optional action button and, for voice requests, spoken text. onCreate stores the view and maps
 * the error type to a string resource. For two types, onCreate also picks a retry action. For
 * server errors and timeouts, onCreate reports to the analytics tracker. The request decides
 * whether the title appears and whether a message retry button is offered, while a settings action
 * is offered for any request.
 */
package com.elrefen.assistant.ui.presenter

import telefonica.de.blau.R
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase.AssistantExceptionType
import com.elrefen.assistant.ui.ErrorRetryAction
import com.elrefen.assistant.ui.RetryType
import com.elrefen.commons.log.Logger
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker

class AssistantErrorPresenter(
        private val assistantTracker: AssistantAnalyticsTracker,
        private val resourceProvider: ResourceProvider
) {
    private var view: AssistantErrorView? = null

    /**
     * Each call replaces the stored view, and the whole screen state is rebuilt from the given
     * error and request.
     */
    fun onCreate(view: AssistantErrorView, error: AssistantError, request: AssistantRequest) {
        this.view = view
        val errorMessageId: Int
        // Stays null for every type except NoNetwork and InsufficientPermissions, so only those
        // two types can lead to a button.
        var retryAction: ErrorRetryAction? = null

        when (error.assistantErrorBase.type) {

            AssistantExceptionType.NoNetwork -> {
                errorMessageId = R.string.assistant_error_no_network
                retryAction = ErrorRetryAction(R.string.assistant_reattempt, RetryType.RETRY_MESSAGE)
            }
            AssistantExceptionType.GenericS2TError -> {
                errorMessageId = R.string.assistant_error_s2t_generic
            }
            AssistantExceptionType.NotS2TAvailableError -> {
                errorMessageId = R.string.assistant_error_no_speech_to_text
            }
            AssistantExceptionType.NoMatchS2TError -> {
                errorMessageId = R.string.assistant_error_no_match_s2t
            }
            AssistantExceptionType.InsufficientPermissions -> {
                errorMessageId = R.string.assistant_insufficient_permissions_error
                retryAction = ErrorRetryAction(R.string.assistant_go_to_settings, RetryType.OPEN_SETTINGS)
            }
            // Both a server error event and an answer timeout event are tracked here, while
            // ResponseTimeout tracks only the timeout.
            AssistantExceptionType.ServerError -> {
                assistantTracker.trackServerError()
                errorMessageId = R.string.assistant_error_generic
                assistantTracker.trackAnswerTimeout()
            }
            AssistantExceptionType.ResponseTimeout -> {
                errorMessageId = R.string.assistant_error_generic
                assistantTracker.trackAnswerTimeout()
            }
            AssistantExceptionType.HandoverError -> {
                errorMessageId = R.string.assistant_handover_error_generic
            }
            AssistantExceptionType.DiscoverabilityNoNetwork -> {
                errorMessageId = R.string.assistant_alfred_error_no_network
            }
            AssistantExceptionType.DiscoverabilityGeneric -> {
                errorMessageId = R.string.assistant_alfred_error_cannot_help_generic
            }
            AssistantExceptionType.ListeningNoNetwork -> {
                errorMessageId = R.string.assistant_error_listening_no_network
            }
            else -> errorMessageId = R.string.assistant_error_generic
        }

        val errorMessage = resourceProvider.getString(errorMessageId)

        // The user's own text becomes the title only for a valid request; otherwise any title is
        // hidden.
        if (isValidRequest(request))
            this.view?.showTitle(request.request)
        else this.view?.hideTitle()

        this.view?.showErrorMessage(errorMessage)

        // A settings action passes the filter for any request and goes to the deep-link button; a
        // message retry needs a valid request, so NoNetwork with empty request text shows no
        // button at all.
        retryAction?.takeIf { it.retryType == RetryType.OPEN_SETTINGS || isValidRequest(request) }?.let {
            if (it.retryType == RetryType.OPEN_SETTINGS) this.view?.showDeepLinkButton(it)
            else this.view?.showRetryButton(it)
        }

        // Reads the same resource as the shown message, so spoken and displayed text match.
        val spokenErrorMessage = resourceProvider.getString(errorMessageId)
        // Only voice requests are spoken; typed requests just log the choice.
        if (request.isVoice) {
            Logger.d(TAG, "Speak error")
            this.view?.speech(spokenErrorMessage)
        } else {
            Logger.d(TAG, "Don't speak error")
        }
    }

    companion object {
        private const val TAG = "AssistantErrorPresenter"

        // A request is valid when it is not the default empty message and has text
        private fun isValidRequest(request: AssistantRequest): Boolean {
            return request != MessageRequest() && request.request.isNotEmpty()
        }
    }
}
