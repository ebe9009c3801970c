package com.elrefen.messenger.notifications.interactivenotifications.messenger

/** The interactive notifications' states; the operator comms' notifications don't read them. */
class NotificationsStates
