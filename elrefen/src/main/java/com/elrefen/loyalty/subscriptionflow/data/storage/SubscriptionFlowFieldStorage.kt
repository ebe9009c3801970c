/*
 * Keeps the last experience and voucher subscription fields as JSON in a key-value store, one
 * fixed key per kind, so each kind holds one stored set. The getters read through getJsonOrRemove
 * and return null when nothing usable is stored.
 */
package com.elrefen.loyalty.subscriptionflow.data.storage

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.Constant

/** The fields the user last gave to subscribe, kept to fill the next subscription. */
open class SubscriptionFlowFieldStorage(private val keyValueStorage: KeyValueStorage) {

    /**
     * Writes the whole set as JSON under the experience key; the voucher setter below does the
     * same under its own key.
     */
    open fun setExperienceFields(fields: ExperienceSubscriptionFlowFieldsDO) =
        keyValueStorage.putJson(EXPERIENCE_FIELDS, fields, ExperienceSubscriptionFlowFieldsDO::class.java)

    open fun setVoucherFields(fields: VoucherSubscriptionFlowFieldsDO) =
        keyValueStorage.putJson(VOUCHER_FIELDS, fields, VoucherSubscriptionFlowFieldsDO::class.java)

    /**
     * Callers must handle null, meaning no experience fields are stored to prefill the form.
     */
    open fun getExperienceFields(): ExperienceSubscriptionFlowFieldsDO? =
        keyValueStorage.getJsonOrRemove(EXPERIENCE_FIELDS, ExperienceSubscriptionFlowFieldsDO::class.java)

    open fun getVoucherFields(): VoucherSubscriptionFlowFieldsDO? =
        keyValueStorage.getJsonOrRemove(VOUCHER_FIELDS, VoucherSubscriptionFlowFieldsDO::class.java)

    /**
     * The key names are persisted strings; renaming one loses access to fields saved under the old
     * name.
     */
    private companion object {
        val EXPERIENCE_FIELDS = object : Constant { override val keyName = "loyalty_experience_subscription_fields" }
        val VOUCHER_FIELDS = object : Constant { override val keyName = "loyalty_voucher_subscription_fields" }
    }
}

/** The stored fields of an experience's subscription. */
data class ExperienceSubscriptionFlowFieldsDO(val phone: String)

/** The stored fields of a voucher's subscription. */
data class VoucherSubscriptionFlowFieldsDO(val name: String, val surname: String, val identityDocument: String)
