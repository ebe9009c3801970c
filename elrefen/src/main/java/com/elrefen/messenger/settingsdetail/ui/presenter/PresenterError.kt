/*
 * Maps a failed save to a string resource and optional text: validation keeps its exception
 * message, ApiError gets the connection message with no text, and any other exception gets the
 * generic message with none.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.personaldata.domain.ValidationException
import telefonica.de.blau.R

/** Why a save failed, with the message the screen shows for it. */
class PresenterError(val messageRes: Int, val message: String?) {
    companion object {
        fun from(e: Exception) = when (e) {
            is ValidationException -> PresenterError(R.string.settings_error_generic, e.message)
            is ApiError -> PresenterError(R.string.settings_error_connection, null)
            else -> PresenterError(R.string.settings_error_generic, null)
        }
    }
}
