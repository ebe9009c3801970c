package com.elrefen.messenger.digitalhub.domain

/** Whether the developer settings turn the new digital hub experience on. */
fun interface IsNewDigitalHubExperienceTweakEnabled {
    operator fun invoke(): Boolean
}
