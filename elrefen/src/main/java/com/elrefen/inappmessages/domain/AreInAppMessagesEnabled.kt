/*
 * Reports whether in-app messages may show: both the repository's display flag and a tweak must
 * allow it.
 */
package com.elrefen.inappmessages.domain

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class AreInAppMessagesEnabled(
    private val inAppMessagesRepository: InAppMessagesRepository,
    private val tweakRepository: TweakRepository
) {
    open operator fun invoke(): Boolean {
        // An unset tweak counts as true, and the tweak is read only when the repository flag is
        // true.
        return inAppMessagesRepository.canDisplayInAppMessages &&
            tweakRepository.getBoolean(TweakId.IN_APP_MESSAGES_ENABLED).orElse(true) == true
    }
}
