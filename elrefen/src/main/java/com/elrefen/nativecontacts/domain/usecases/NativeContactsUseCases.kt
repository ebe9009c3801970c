package com.elrefen.nativecontacts.domain.usecases

import com.elrefen.nativecontacts.data.repository.NativeContactsRepository

/** Reads the device's stored phone numbers. */
class GetPhoneNumbers(internal val repository: NativeContactsRepository)

/** Writes changed phone numbers back to the device's contacts. */
class UpdatePhoneNumbers(internal val repository: NativeContactsRepository)

/** Drops the normalized contacts, so the next load normalizes them anew. */
open class ClearNormalizedNativeContacts(private val repository: NativeContactsRepository) {
    open operator fun invoke() = repository.reset()
}
