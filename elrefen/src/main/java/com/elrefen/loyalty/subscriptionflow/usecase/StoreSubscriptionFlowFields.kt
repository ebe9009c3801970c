/*
 * Turns the fields kept from a finished subscription into storage objects and writes them through
 * storage taken from a Provider. The storage is only fetched inside the branch that writes, so the
 * empty field set never touches it. Experience and voucher fields go through separate setters.
 */
package com.elrefen.loyalty.subscriptionflow.usecase


import com.elrefen.loyalty.subscriptionflow.data.storage.ExperienceSubscriptionFlowFieldsDO
import com.elrefen.loyalty.subscriptionflow.data.storage.SubscriptionFlowFieldStorage
import com.elrefen.loyalty.subscriptionflow.data.storage.VoucherSubscriptionFlowFieldsDO

import javax.inject.Provider

open class StoreSubscriptionFlowFields(
    private val subscriptionFlowFieldStorageProvider: Provider<SubscriptionFlowFieldStorage>
) {

    /**
     * The field values are copied as they are into the storage objects, with no checks on empty
     * strings.
     */
    open operator fun invoke(subscriptionFlowFields: SubscriptionFlowFields) {
        when (subscriptionFlowFields) {
            is ExperienceSubscriptionFlowFields -> {
                val experienceSubscriptionFlowFieldsDO =
                    ExperienceSubscriptionFlowFieldsDO(subscriptionFlowFields.phone)
                subscriptionFlowFieldStorageProvider.get()
                    .setExperienceFields(experienceSubscriptionFlowFieldsDO)
            }
            is VoucherSubscriptionFlowFields -> {
                val privilegeSubscriptionFlowFieldsDO = VoucherSubscriptionFlowFieldsDO(
                    subscriptionFlowFields.name,
                    subscriptionFlowFields.surname,
                    subscriptionFlowFields.identityDocument
                )
                subscriptionFlowFieldStorageProvider.get()
                    .setVoucherFields(privilegeSubscriptionFlowFieldsDO)
            }
            is NoSubscriptionFlowFields -> Unit
        }
    }
}
