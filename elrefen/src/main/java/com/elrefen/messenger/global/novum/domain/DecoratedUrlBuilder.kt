/*
 * Decorates a base URL with code challenge and challenge method query parameters. When a
 * controller id is present, that id is added as a further parameter, and the result is returned as
 * a string.
 */
package com.elrefen.messenger.global.novum.domain

import android.net.Uri

open class DecoratedUrlBuilder {

    open fun build(
        baseUrl: String,
        fixedCodeChallenge: String,
        codeChallengeMethod: String,
        controllerId: String?,
    ): String {
        // Uri.Builder keeps any query the base URL already has, appends the new pairs after it and
        // percent-encodes each value.
        return Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter(CODE_CHALLENGE_QUERY_PARAM, fixedCodeChallenge)
            .appendQueryParameter(
                CODE_CHALLENGE_METHOD_QUERY_PARAM,
                codeChallengeMethod,
            ).apply {
                // A null controllerId leaves the parameter out entirely rather than adding an
                // empty value.
                if (controllerId != null) {
                    appendQueryParameter(USER_CENTRICS_CONTROLLER_ID_QUERY_PARAM, controllerId)
                }
            }
            .build().toString()
    }

    private companion object {
        const val CODE_CHALLENGE_QUERY_PARAM = "code_challenge"
        const val CODE_CHALLENGE_METHOD_QUERY_PARAM = "code_challenge_method"
        const val USER_CENTRICS_CONTROLLER_ID_QUERY_PARAM = "userCentricsControllerId"
    }
}
