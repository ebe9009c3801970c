/*
 * Passes phone numbers from the web bridge to the native-contact update use case. It copies each
 * DTO's id, uses its value as the number, and keeps the same order.
 */
package com.elrefen.core.adapter.web

import com.elrefen.nativecontacts.data.storage.NativePhoneNumberDO
import com.elrefen.nativecontacts.domain.usecases.invoke
import com.elrefen.web.adapter.UpdatePhoneNumbers
import com.elrefen.web.bridge.PhoneNumberDTO

class UpdatePhoneNumbersAdapter(
  private val updatePhoneNumbers: com.elrefen.nativecontacts.domain.usecases.UpdatePhoneNumbers
) : UpdatePhoneNumbers {
  override suspend fun invoke(
    phoneNumbers: List<PhoneNumberDTO>
  ) {
    updatePhoneNumbers(phoneNumbers.map {
      NativePhoneNumberDO(
        id = it.id,
        number = it.value,
      )
    })
  }
}
