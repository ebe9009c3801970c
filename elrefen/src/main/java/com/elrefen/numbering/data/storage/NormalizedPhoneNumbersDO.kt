package com.elrefen.numbering.data.storage

/** The stored normalization of a raw phone number. */
data class PhoneNumberDO(val normalizedNumber: String)

/** Every stored normalization, by raw number. */
data class NormalizedPhoneNumbersDO(val normalizedPhoneNumbersByRaw: Map<String, PhoneNumberDO>)
