/*
 * Loads phone numbers from the native contacts use case and maps each one to a bridge DTO, with
 * the number stored as value.
 */
package com.elrefen.core.adapter.web

import com.elrefen.nativecontacts.domain.usecases.invoke
import com.elrefen.web.adapter.GetPhoneNumbers
import com.elrefen.web.bridge.PhoneNumberDTO

class GetPhoneNumbersAdapter(
    private val getPhoneNumbers: com.elrefen.nativecontacts.domain.usecases.GetPhoneNumbers
) : GetPhoneNumbers {
    override suspend fun invoke(): List<PhoneNumberDTO> = getPhoneNumbers()
        .map { PhoneNumberDTO(id = it.id, value = it.number) }
}
