package com.elrefen.loyalty.subscriptionflow.usecase

import com.elrefen.loyalty.subscriptionflow.data.storage.SubscriptionFlowFieldStorage
import javax.inject.Provider

/** The fields the user last subscribed to an experience with, to fill the next one; null when none are kept. */
open class GetExperienceSubscriptionFlowFields(private val storageProvider: Provider<SubscriptionFlowFieldStorage>) {
    open operator fun invoke(): ExperienceSubscriptionFlowFields? =
        storageProvider.get().getExperienceFields()?.let { ExperienceSubscriptionFlowFields(it.phone) }
}

/** The fields the user last subscribed to a voucher with, to fill the next one; null when none are kept. */
open class GetVoucherSubscriptionFlowFields(private val storageProvider: Provider<SubscriptionFlowFieldStorage>) {
    open operator fun invoke(): VoucherSubscriptionFlowFields? =
        storageProvider.get().getVoucherFields()?.let { VoucherSubscriptionFlowFields(it.name, it.surname, it.identityDocument) }
}
