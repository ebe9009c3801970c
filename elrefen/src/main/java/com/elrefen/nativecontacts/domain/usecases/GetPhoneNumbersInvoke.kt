/*
 * Makes GetPhoneNumbers callable as a suspend function that delegates to its repository's
 * getAllPhoneNumbers.
 */
package com.elrefen.nativecontacts.domain.usecases

import com.elrefen.nativecontacts.data.storage.NativePhoneNumberDO

internal suspend operator fun GetPhoneNumbers.invoke(): List<NativePhoneNumberDO> {
    return repository.getAllPhoneNumbers()
}
