/*
 * Inflates the feedback item layout into the given container and binds the feedback view model to
 * it, for any kind of feedback the flow shows.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view

import telefonica.de.blau.R
import android.view.ViewGroup
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowFeedbackItemBinding
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel
import com.elrefen.ui.utils.databinding.inflateBinding
import javax.inject.Inject

internal open class SubscriptionFeedbackRenderer @Inject constructor() {

  open fun render(container: ViewGroup, model: SubscriptionFeedbackViewModel) {
    val binding = container.inflateBinding<LoyaltySubscriptionFlowFeedbackItemBinding>(R.layout.loyalty_subscription_flow_feedback_item)
    binding.viewModel = model
  }
}
