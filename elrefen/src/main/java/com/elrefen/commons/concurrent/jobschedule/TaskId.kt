package com.elrefen.commons.concurrent.jobschedule

/**
 * The tasks that can be scheduled. taskName names the task in a scheduled job (its tag and input
 * data) and is the task class's name; a userDependant task is cancelled on logout.
 */
enum class TaskId(val taskName: String, val userDependant: Boolean) {
    NON_AUTHENTICATED_PUSH_SUBSCRIBE("com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask", false),
    SETTINGS_SYNC("com.elrefen.messenger.settings.sync.SettingsSyncTask", true)
}
