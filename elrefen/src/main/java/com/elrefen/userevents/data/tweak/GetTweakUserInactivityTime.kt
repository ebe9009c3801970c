package com.elrefen.userevents.data.tweak

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import java.util.concurrent.TimeUnit

/**
 * How long the user must be away before activity is reported again: the developer tweak when
 * set, else half an hour.
 */
class GetTweakUserInactivityTime(private val tweakRepository: TweakRepository) {
    operator fun invoke(): Long =
        tweakRepository.getString(TweakId.USER_INACTIVITY_TIME).orElse(null)?.toLongOrNull() ?: DEFAULT_INACTIVITY_MILLIS

    private companion object {
        val DEFAULT_INACTIVITY_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
