package com.elrefen.messenger.global

/** Extras of the intents that open the main screen. */
object MainActivityIntentExtrasConstants {
    /** A link the main screen processes once it is up (after an escalated login). */
    const val EXTRA_DEEPLINK = "extra_deeplink"
}
