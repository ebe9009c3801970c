/*
 * Updates phone numbers sent by the web page through UpdatePhoneNumbers, but only when
 * write-contacts permission is held, and replies through the web message sender.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.web.adapter.UpdatePhoneNumbers

class UpdatePhoneNumbersDataHandler(
    private val webMessageSender: WebMessageSender,
    private val contactsPermissionsManager: ContactsPermissionsManager,
    private val updatePhoneNumbers: UpdatePhoneNumbers,
    private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope,
) : MessageHandler<UpdatePhoneNumbersDTO> {
    override fun handle(message: Message<UpdatePhoneNumbersDTO>) {
        // The permission is checked before the payload, so a request lacking both gets
        // UNAUTHORIZED rather than BAD_REQUEST.
        if (!contactsPermissionsManager.hasWriteContactsPermission()) {
            webMessageSender.sendMessage(
                message.errorResponse(ErrorType.UNAUTHORIZED, "Missing write contacts permissions"),
            )
        } else {
            message.optionalPayload.map {
                // The update runs in the fragment lifecycle scope, so the success or failure reply
                // is sent after handle has returned; any exception from the update becomes an
                // INTERNAL_ERROR response.
                lifecycleCoroutineScope.launchWhenCreated {
                    try {
                        updatePhoneNumbers(it.phoneNumbers)
                        webMessageSender.sendMessage(message.response())
                    } catch (e: Exception) {
                        webMessageSender.sendMessage(
                            message.errorResponse(ErrorType.INTERNAL_ERROR, "Error updating phone numbers"),
                        )
                    }
                }
            }.executeIfAbsent {
                webMessageSender.sendMessage(
                    message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"),
                )
            }
        }
    }
}
