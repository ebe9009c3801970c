/*
 * A single shared exception that rejects token requests while Firebase is disabled.
 */
package com.elrefen.messenger.notifications.fcm

object PushNotEnabledByTheUserException : Exception("Firebase has been disabled by the user")
