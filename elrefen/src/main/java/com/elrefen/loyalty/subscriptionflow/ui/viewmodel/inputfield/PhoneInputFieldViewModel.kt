/*
 * Phone text field checked for non-emptiness and then by the injected PhoneValidator, and validate
 * shows the first failing check's message.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.commons.validator.PhoneValidator
import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class PhoneInputFieldViewModel(
    private val initialValue: String,
    private val phoneValidator: PhoneValidator
) : InputFieldViewModel<String>(PersonalDataFieldId.PHONE, initialValue) {

    override val validations = listOf(NonEmptyValidation, PhoneValidation(phoneValidator))
}
