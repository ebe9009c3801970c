package com.elrefen.nativecontacts.data.storage

/**
 * The id is the Phone data row _id, which updatePhoneNumbers uses to select the row to change.
 */
data class NativePhoneNumberDO(
        val id: String,
        val number: String)
