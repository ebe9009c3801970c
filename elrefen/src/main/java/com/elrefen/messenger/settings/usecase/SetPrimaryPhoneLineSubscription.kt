/*
 * Asks the repository to make the given subscription the primary line and returns its promise
 * directly, so callers see success or failure from the repository itself.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository
import com.elrefen.messenger.settings.domain.PhoneLineSubscription

open class SetPrimaryPhoneLineSubscription(
    private val phoneLineSubscriptionsRepository: PhoneLineSubscriptionsRepository
) {
    open fun execute(phoneLineSubscription: PhoneLineSubscription): Promise<Unit, Exception, Unit> {
        return phoneLineSubscriptionsRepository.setPrimaryLineSubscription(
            phoneLineSubscription
        )
    }
}
