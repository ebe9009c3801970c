/*
 * Makes UpdatePhoneNumbers callable as a suspend function that passes its list to
 * repository.updatePhoneNumbers.
 */
package com.elrefen.nativecontacts.domain.usecases

import com.elrefen.nativecontacts.data.storage.NativePhoneNumberDO

internal suspend operator fun UpdatePhoneNumbers.invoke(phoneNumber: List<NativePhoneNumberDO>) {
    repository.updatePhoneNumbers(phoneNumber)
}
