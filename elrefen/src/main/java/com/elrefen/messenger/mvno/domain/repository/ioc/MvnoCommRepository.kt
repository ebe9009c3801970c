package com.elrefen.messenger.mvno.domain.repository.ioc

import android.content.SharedPreferences

/** The comm notifications on screen, each as "id" or "tag:id", kept across restarts. */
open class MvnoCommActiveNotificationStorage(private val sharedPreferences: SharedPreferences) {
    open var activeNotifications: Set<String>
        get() = sharedPreferences.getStringSet(KEY, emptySet())!!.toSet()
        set(value) = sharedPreferences.edit().putStringSet(KEY, value).apply()

    private companion object {
        const val KEY = "mvno_comm_active_notifications"
    }
}

/** Which operator comm notifications the app shows now. */
open class MvnoCommRepository(private val storage: MvnoCommActiveNotificationStorage) {
    @Synchronized
    open fun addActiveNotification(notificationId: Int, tag: String?) {
        storage.activeNotifications = storage.activeNotifications + key(notificationId, tag)
    }

    /** Forgets the notification; says whether it was shown. */
    @Synchronized
    open fun removeActiveNotification(notificationId: Int, tag: String?): Boolean {
        val active = storage.activeNotifications
        storage.activeNotifications = active - key(notificationId, tag)
        return key(notificationId, tag) in active
    }

    private fun key(notificationId: Int, tag: String?) = tag?.let { "$it:$notificationId" } ?: "$notificationId"
}
