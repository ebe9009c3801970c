/*
 * Base for the subscription form fields, holding each field's current value in a bindable
 * observable, its ordered validations and a bindable error message resource.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import androidx.databinding.ObservableField
import com.elrefen.loyalty.subscriptionflow.tracking.PersonalDataFieldId
import com.elrefen.ui.utils.databinding.NonNullObservableField

sealed class InputFieldViewModel<T : Any>(
    val personalDataFieldId: PersonalDataFieldId,
    initialValue: T
) {

    val observableValue = NonNullObservableField(initialValue)

    val observableError = ObservableField<Int>()

    val value: T get() = observableValue.get()

    abstract val validations: List<Validation<T>>

    /**
     * Checks silently, without touching observableError.
     */
    val isValid: Boolean get() = validations.all { validation -> validation.predicate(value) }

    fun validate(onError: () -> Unit = {}) {
        // Only the first failing validation's message is shown, onError runs after it is set, and
        // a passing value resets the error to null.
        val firstFailedValidation = validations.firstOrNull { !it.predicate(value) }
        if (firstFailedValidation != null) {
            observableError.set(firstFailedValidation.errorMessageRes)
            onError()
        } else {
            observableError.set(null)
        }
    }
}
