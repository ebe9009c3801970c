/*
 * Launches the star-rating activity with the trigger event as an intent extra, unless a tweak
 * turns rating off.
 */
package com.elrefen.apprating.ui.action

import android.content.Context
import android.content.Intent
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

class ShowAppRating(
    private val context: Context,
    private val tweakRepository: TweakRepository
) {
    @JvmOverloads
    operator fun invoke(triggerEvent: String? = null) {
        // A missing tweak value defaults to true, so rating stays on unless the tweak is stored as
        // false.
        val isAppRatingActive = tweakRepository.getBoolean(TweakId.ENABLE_APP_RATING).orElse(true) != false
        if (isAppRatingActive) {
            val intent = Intent(context, AppRatingStarsActivity::class.java).apply {
                putExtra("extra.trigger_event", triggerEvent)
            }

            context.startActivity(intent)
        }
    }
}
