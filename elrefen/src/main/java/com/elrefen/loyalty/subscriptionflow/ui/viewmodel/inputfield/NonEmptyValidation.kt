package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import telefonica.de.blau.R

/** Passes any text that is not blank. */
object NonEmptyValidation : Validation<String>(
    predicate = { text -> text.isNotBlank() },
    errorMessageRes = R.string.loyalty_subscription_flow_generic_input_error
)
