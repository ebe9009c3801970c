/*
 * Answers a synchronous web request for whether an OS feature is allowed, choosing by the feature
 * string: notification state for a given channel, or read or write contacts permission. Every
 * answer, success or error, is returned as the reply message.
 */
package com.elrefen.web.bridge

import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.web.adapter.NotificationsAreEnabled
import com.elrefen.web.bridge.ErrorType.BAD_REQUEST
import com.elrefen.web.bridge.ErrorType.INTERNAL_ERROR

class OsPermissionStatusHandler(
    webMessageSender: WebMessageSender,
    private val notificationsAreEnabled: NotificationsAreEnabled,
    private val contactsPermissionsManager: ContactsPermissionsManager
) : SyncMessageHandler<OsNotificationStatusDTO>(webMessageSender) {

    override fun handleSync(message: Message<OsNotificationStatusDTO>): Message<*> =
        message.payload?.let {
            when (it.feature) {
                "notifications" -> {
                    // A null params, null channelId or blank channelId all fail here, which makes
                    // the !! below unable to throw.
                    if (it.params?.channelId.isNullOrBlank()) {
                        message.errorResponse(BAD_REQUEST, "Invalid channelId")
                    } else {
                        message.response(
                            OsNotificationStatusResponseDTO(
                                enabled = notificationsAreEnabled(it.params?.channelId!!)
                            )
                        )
                    }
                }
                "read-contacts" -> {
                    // Contacts checks ignore params, so {feature: read-contacts} alone is enough.
                    message.response(
                        OsNotificationStatusResponseDTO(
                            enabled = contactsPermissionsManager.hasReadContactsPermission()
                        )
                    )
                }
                "write-contacts" -> {
                    message.response(
                        OsNotificationStatusResponseDTO(
                            enabled = contactsPermissionsManager.hasWriteContactsPermission()
                        )
                    )
                }
                else -> {
                    // Feature names are matched exactly, so Notifications with a capital letter
                    // falls here.
                    message.errorResponse(BAD_REQUEST, "Invalid feature")
                }
            }
        } ?: message.errorResponse(INTERNAL_ERROR, "Missing message payload")
}
