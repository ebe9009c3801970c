/*
 * Boolean email consent field whose visibility sits in its own observable flag, starting from
 * isInitiallyVisible.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import androidx.databinding.ObservableBoolean
import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId

data class EmailConsentInputFieldViewModel(
    private val initialValue: Boolean = false,
    private val isInitiallyVisible: Boolean = false
) : InputFieldViewModel<Boolean>(PersonalDataFieldId.EMAIL_CONSENT, initialValue) {

    /**
     * With no validations, isValid is always true and validate always clears the error.
     */
    override val validations = emptyList<Validation<Boolean>>()
    val isVisible = ObservableBoolean(isInitiallyVisible)
}
