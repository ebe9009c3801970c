/*
 * Legal grounds field that starts unchecked by default and is valid only when its value is true,
 * through CheckedValidation.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class LegalGroundsInputFieldViewModel(
    private val initialValue: Boolean = false
) : InputFieldViewModel<Boolean>(PersonalDataFieldId.LEGAL_GROUNDS_CHECK, initialValue) {

    override val validations = listOf(CheckedValidation)
}
