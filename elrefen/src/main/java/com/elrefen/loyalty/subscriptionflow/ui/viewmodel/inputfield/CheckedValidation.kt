/*
 * Shared validation that passes only for a true value and otherwise gives the generic input error.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import telefonica.de.blau.R

object CheckedValidation : Validation<Boolean>(
    predicate = { checked -> checked },
    errorMessageRes = R.string.loyalty_subscription_flow_generic_input_error
)
