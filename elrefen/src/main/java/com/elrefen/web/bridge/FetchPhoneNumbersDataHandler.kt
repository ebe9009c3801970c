/*
 * Returns the device's phone numbers to a web page after checking contacts permission. The lookup
 * runs in a coroutine launched on the fragment's lifecycle scope. A successful lookup is wrapped
 * in a FetchPhoneNumbersResponse, and any exception from it becomes an INTERNAL_ERROR reply.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.web.adapter.GetPhoneNumbers

class FetchPhoneNumbersDataHandler(
    private val webMessageSender: WebMessageSender,
    private val contactsPermissionsManager: ContactsPermissionsManager,
    private val getPhoneNumbers: GetPhoneNumbers,
    private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope
) : MessageHandler<Empty> {

    override fun handle(message: Message<Empty>) {
        // Permission is checked before launching, so a refused request never starts the coroutine.
        if (!contactsPermissionsManager.hasReadContactsPermission()) {
            webMessageSender.sendMessage(message.errorResponse(ErrorType.UNAUTHORIZED, "Missing contacts permissions"))
            return
        }

        lifecycleCoroutineScope.launchWhenCreated {
            try {
                val phones = getPhoneNumbers.invoke()
                webMessageSender.sendMessage(message.response(FetchPhoneNumbersResponse(phones)))
            } catch (e: Exception) {
                webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR, "Error fetching contacts"))
            }
        }
    }
}
