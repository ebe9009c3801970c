/*
 * Validation that delegates to PhoneValidator.isValid and, when that returns false, carries the
 * phone input error message resource.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import telefonica.de.blau.R
import com.elrefen.commons.validator.PhoneValidator

data class PhoneValidation(private val phoneValidator: PhoneValidator) :
    Validation<String>(
        predicate = { phone -> phoneValidator.isValid(phone) },
        errorMessageRes = R.string.loyalty_subscription_flow_phone_input_error
    )
