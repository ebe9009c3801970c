/*
 * Surname text field that supplies its field id and is validated only by the shared non-empty
 * check.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class SurnameInputFieldVieModel(
    private val initialValue: String
) : NonEmptyInputFieldViewModel(
    PersonalDataFieldId.SURNAME,
    initialValue
)
