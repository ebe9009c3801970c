/*
 * Sorts the feedback for a refused subscription by kind of item: experience, voucher or discount
 * code. Each kind fixes only its analytics screen, and all of them share the base built with 1.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import com.elrefen.commons.analytics.Screen

/** The feedback of a subscription the backend refused, by kind of subscription. */
sealed class ErrorSubscriptionFeedbackViewModel : SubscriptionFeedbackViewModel(1)

/**
 * Sealed, so its subclasses must sit in this package and module, like the final experience error
 * model.
 */
sealed class ErrorExperienceSubscriptionFeedbackViewModel : ErrorSubscriptionFeedbackViewModel() {
    override val screen = Screen.LOYALTY_ERROR_EXPERIENCE_FEEDBACK
}

/**
 * Voucher counterpart: fixes the voucher error screen and nothing else.
 */
sealed class ErrorVoucherSubscriptionFeedbackViewModel : ErrorSubscriptionFeedbackViewModel() {
    override val screen = Screen.LOYALTY_ERROR_VOUCHER_FEEDBACK
}

/**
 * Discount code counterpart: fixes the discount code error screen and nothing else.
 */
sealed class ErrorDiscountCodeSubscriptionFeedbackViewModel : ErrorSubscriptionFeedbackViewModel() {
    override val screen = Screen.LOYALTY_ERROR_DISCOUNT_CODE_FEEDBACK
}
