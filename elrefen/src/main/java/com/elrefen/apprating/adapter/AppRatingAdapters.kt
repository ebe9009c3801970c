package com.elrefen.apprating.adapter

import com.elrefen.apprating.domain.AppRatingConfig

/** Whether the app is in the foreground. */
fun interface InForeground {
    operator fun invoke(): Boolean
}

fun interface OpenUrl {
    operator fun invoke(url: String)
}

/** Opens the app's page in the store, to rate it there. */
fun interface OpenGooglePlay {
    operator fun invoke()
}

fun interface OnAppRatingDisplayed {
    operator fun invoke()
}

/** The rating settings of the user's session. */
fun interface GetAppRatingConfig {
    operator fun invoke(): AppRatingConfig
}
