/*
 * Validation that delegates to EmailValidator.isValid and, when that returns false, carries the
 * email input error message resource.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import telefonica.de.blau.R
import com.elrefen.commons.validator.EmailValidator

data class EmailValidation(private val emailValidator: EmailValidator) :
    Validation<String>(
        predicate = { email -> emailValidator.isValid(email) },
        errorMessageRes = R.string.loyalty_subscription_flow_email_input_error
    )
