/*
 * A private callback that takes an ApiError and discards it without acting.
 */
package com.elrefen.usersettings.data.api

import com.elrefen.apiclient.core.requestsender.ApiError

private object IgnoreVisitHighlightedSettingFailure : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {}
}
