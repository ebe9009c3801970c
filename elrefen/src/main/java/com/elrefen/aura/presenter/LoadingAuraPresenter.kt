/*
 * Runs one Aura open attempt through OpenAuraSdk.fromRetry, passing on the caller's command and
 * title, and ends this screen on either result.
 */
package com.elrefen.aura.presenter

import android.app.Activity
import com.elrefen.aura.OpenAuraSdk
import com.elrefen.aura.view.OpenLoadingAuraError

/** Fetches the conversation and opens Aura; the loading screen closes either way. */
class LoadingAuraPresenter internal constructor(
    private val openAuraSdk: OpenAuraSdk,
    private val openLoadingAuraError: OpenLoadingAuraError,
    private val activity: Activity
) {
    fun onCreate(auraCommand: String?, title: String?) {
        // On error, the error screen gets code #AU001 and the same command and title so its button
        // can retry them. Only then does this activity finish.
        openAuraSdk.fromRetry(
            onSuccess = { activity.finish() },
            onError = {
                openLoadingAuraError("#AU001", auraCommand, title)
                activity.finish()
            },
            auraCommand = auraCommand,
            title = title
        )
    }
}
