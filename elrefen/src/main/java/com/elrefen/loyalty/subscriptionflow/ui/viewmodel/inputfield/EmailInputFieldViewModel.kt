/*
 * Text field for the email address, checked for non-emptiness and then for format by the injected
 * EmailValidator.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.commons.validator.EmailValidator
import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class EmailInputFieldViewModel(
    val initialValue: String,
    private val emailValidator: EmailValidator
) : InputFieldViewModel<String>(PersonalDataFieldId.EMAIL, initialValue) {

    /**
     * validate shows only the first failing check, so NonEmptyValidation's message wins when both
     * fail.
     */
    override val validations = listOf(NonEmptyValidation, EmailValidation(emailValidator))
}
