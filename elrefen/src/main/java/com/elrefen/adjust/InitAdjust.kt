package com.elrefen.adjust

import com.elrefen.adjust.sdk.AdjustSdk

/** Starts the attribution SDK at the app's start; this build's SDK is the disabled one, which starts nothing. */
class InitAdjust(private val adjustSdk: AdjustSdk) {
    operator fun invoke() = Unit
}
