package com.elrefen.messenger.multiaccount.domain

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

/** Whether several accounts may be kept: the developer settings' "Enable MultiLogin" tweak, off unless set. */
open class MultiAccountConfigRepository(private val tweakRepository: TweakRepository) {
    open fun isMultiAccountEnabled(): Boolean =
        tweakRepository.getBoolean(TweakId.IS_MULTILOGIN_ENABLED).orElse(false) == true
}
