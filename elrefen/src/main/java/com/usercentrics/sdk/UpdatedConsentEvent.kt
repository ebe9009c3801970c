/*
 * A serializable consent update holding service consents, a controller id and optional TC and USP
 * strings, with equality and hashing over all four fields.
 */
package com.usercentrics.sdk

import kotlinx.serialization.Serializable

@Serializable
class UpdatedConsentEvent(
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
    val tcString: String? = null,
    val uspString: String? = null
) {
    override fun toString() = "UpdatedConsentEvent(consents=$consents, controllerId=$controllerId, tcString=$tcString, uspString=$uspString)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatedConsentEvent) return false

        // List equality compares the elements pairwise in order, so the same consents in a
        // different order are not equal.
        if (consents != other.consents) return false
        if (controllerId != other.controllerId) return false
        if (tcString != other.tcString) return false
        if (uspString != other.uspString) return false

        return true
    }

    /**
     * The field hashes are folded with multiplier 31 and a null string adds 0; overflow wraps
     * silently in Int.
     */
    override fun hashCode(): Int {
        var result = consents.hashCode()
        result = 31 * result + controllerId.hashCode()
        result = 31 * result + (tcString?.hashCode() ?: 0)
        result = 31 * result + (uspString?.hashCode() ?: 0)
        return result
    }
}
