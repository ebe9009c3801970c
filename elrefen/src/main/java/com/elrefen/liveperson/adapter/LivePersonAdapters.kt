package com.elrefen.liveperson.adapter

import com.elrefen.liveperson.sdk.LivePersonSdkNotification

// What the live chat needs from the app.

/** The app's current push token, if it has one. */
fun interface GetPushToken {
    suspend operator fun invoke(): String?
}

/** Shows a chat message that arrived by push. */
fun interface ShowLivePersonNotification {
    operator fun invoke(notification: LivePersonSdkNotification)
}

/** Removes the chat notifications shown so far. */
fun interface ClearLivePersonNotifications {
    operator fun invoke()
}
