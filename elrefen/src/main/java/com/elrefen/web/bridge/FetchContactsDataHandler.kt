/*
 * Matches phone numbers sent by a web page against the device's contacts and returns the matches.
 * The permission check runs before the payload check, so a caller without contacts permission gets
 * UNAUTHORIZED even when its payload is missing. The match runs as a promise whose done and fail
 * branches each send one reply on the UI scheduler.
 */
package com.elrefen.web.bridge

import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.web.adapter.MatchNativeContacts

class FetchContactsDataHandler(
    private val webMessageSender: WebMessageSender,
    private val contactsPermissionsManager: ContactsPermissionsManager,
    private val matchNativeContacts: MatchNativeContacts
) : MessageHandler<FetchContactsDataDTO> {

    override fun handle(message: Message<FetchContactsDataDTO>) {
        if (!contactsPermissionsManager.hasReadContactsPermission()) {
            webMessageSender.sendMessage(message.errorResponse(ErrorType.UNAUTHORIZED, "Missing contacts permissions"))
            return
        }
        // A null payload and a payload whose phoneNumbers is null both end in the same error
        // below.
        val numbers = message.payload?.phoneNumbers
        if (numbers == null) {
            webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR, "No message payload provided"))
            return
        }

        val fetchContactsPromise = matchNativeContacts.invoke(numbers)

        fetchContactsPromise
            .done(PromiseScheduler.View.UI) { matchedNativeContacts ->
                webMessageSender.sendMessage(message.response(matchedNativeContacts))
            }.fail(PromiseScheduler.View.UI) {
                webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR, "Error matching contacts"))
            }
    }
}
