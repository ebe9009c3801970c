package com.elrefen.web.adapter

import OKL.NoError
import com.elrefen.deferred.Promise
import com.elrefen.web.bridge.ContactDTO

/**
 * Fetches contacts from User device given a list of normalized phone numbers.
 */
interface MatchNativeContacts {
    /**
     * Get list of contacts from phone book given a list of phone numbers.
     *
     * @param normalizedPhoneNumbers List of normalized phone numbers for which you need contacts data
     *
     * @return List of @ContactDTO that represents each contact data
     */
    operator fun invoke(normalizedPhoneNumbers: List<String>): Promise<List<ContactDTO>, NoError, Unit>
}
