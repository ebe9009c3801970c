package com.elrefen.inbox.adapter

import android.content.Context
import io.reactivex.Observable

// What the inbox takes from the app: each is bound by the app's inbox module to the app's own part.

/** Whether the user lets the app show notifications. */
fun interface AreAppNotificationsEnabled {
    operator fun invoke(): Observable<Boolean>
}

/** Removes a notification of the app from the status bar. */
fun interface CancelNotification {
    fun invoke(notificationId: Int, tag: String?)
}

fun interface HasLoggedAccount {
    operator fun invoke(): Boolean
}

/** Whether the app is in the foreground. */
fun interface InForeground {
    operator fun invoke(): Boolean
}

/** Opens a setting of the app's settings by its id. */
fun interface NavigateToSettingById {
    operator fun invoke(settingId: String)
}

/** Opens a link the way the app opens its links. */
fun interface NavigateToUrl {
    operator fun invoke(url: String)
}

/** Opens a photo full screen, or plays a video. */
interface OpenMediaView {
    fun navigateToPhotoView(context: Context, url: String)
    fun navigateToVideoView(url: String)
}

/** The ids of the settings the inbox links to. */
interface SettingIds {
    val comms: String
}
