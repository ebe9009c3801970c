package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

import OKL.ResourceIds2

/**
 * Passes only when the value is true, so an unchecked box fails.
 */
object CheckedValidation : Validation<Boolean>(
    predicate = { checked -> checked },
    errorMessageRes = ResourceIds2.loyalty_subscription_flow_generic_input_error
)
