package com.elrefen.messenger.global.novum.domain.model

import androidx.annotation.StringRes
import telefonica.de.blau.R

/**
 * A login page's result the backend did not take: the code was refused, used, or came without
 * the app's code verifier.
 */
class OpenIdConnectError @JvmOverloads constructor(
    val feedbackProperties: FeedbackProperties = FeedbackProperties(false, "openid_login_error"),
    @StringRes val errorCodeRes: Int = R.string.novum_login_openid_error_code,
    @StringRes val errorMessageRes: Int = R.string.novum_login_error_unknown_feedback_message,
) {
    /** Whether the user already saw and accepted this error, and its tracking name. */
    class FeedbackProperties(val isAccepted: Boolean, val tracking: String)
}
