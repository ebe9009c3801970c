package com.elrefen.messenger.notifications

/** The app's notifications, shown under the tag of their category. */
interface NotificationManager {
    enum class Category { OTHER }
}
