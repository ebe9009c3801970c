/*
 * Returns the repository's promise of phone line subscriptions unchanged, adding no filtering,
 * threading or error handling of its own.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository
import com.elrefen.messenger.settings.domain.PhoneLineSubscription

open class GetPhoneLineSubscriptions(
    private val phoneLineSubscriptionsRepository: PhoneLineSubscriptionsRepository
) {
    open fun execute(): Promise<List<PhoneLineSubscription>, Exception, Void> {
        return phoneLineSubscriptionsRepository.getPhoneLineSubscriptions()
    }
}
