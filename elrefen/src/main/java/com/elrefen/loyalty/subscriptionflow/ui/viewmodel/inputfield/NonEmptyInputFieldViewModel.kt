/*
 * Sealed base for text fields whose only validation is NonEmptyValidation, so subclasses just pass
 * their field id and starting value.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

sealed class NonEmptyInputFieldViewModel(
    personalDataFieldId: PersonalDataFieldId,
    initialValue: String
) : InputFieldViewModel<String>(
    personalDataFieldId,
    initialValue
) {
    override val validations = listOf(NonEmptyValidation)
}
