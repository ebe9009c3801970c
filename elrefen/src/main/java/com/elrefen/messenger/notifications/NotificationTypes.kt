package com.elrefen.messenger.notifications

/** The event types a device subscribes to by push, named as the app events name them. */
object NotificationTypes {
    val AUTHENTICATED_DEFAULT = listOf(
        "mvno_comm_2", "app_rating", "notification_inbox", "usersettings_changed", "username_updated",
        "config_changed", "personal_info_changed", "push_inapp", "maintenance_update", "consents_gathering"
    )

    /** A logged-out device gets the operator's communications and maintenance news only. */
    val NON_AUTHENTICATED_DEFAULT = listOf("mvno_comm_2", "maintenance_update")
}
