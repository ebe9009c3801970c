/*
 * Identity document text field that supplies its field id and reuses the shared non-empty check
 * unchanged.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class IdentityDocumentInputFieldVieModel(
    private val initialValue: String
) : NonEmptyInputFieldViewModel(
    PersonalDataFieldId.IDENTITY_DOCUMENT,
    initialValue
)
