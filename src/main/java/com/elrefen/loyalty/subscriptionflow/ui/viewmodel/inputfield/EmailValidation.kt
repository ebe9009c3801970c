package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import OKL.ResourceIds2
import com.elrefen.commons.validator.EmailValidator

/**
 * The format check is delegated to emailValidator; a failure shows the email-specific message.
 */
data class EmailValidation(private val emailValidator: EmailValidator) :
    Validation<String>(
        predicate = { email -> emailValidator.isValid(email) },
        errorMessageRes = ResourceIds2.loyalty_subscription_flow_email_input_error
    )
