/*
 * Allows only one prize to be selected. Pressing a prize clears every selection and then selects
 * the pressed one. The class sets a fixed personal-data step text and the single-selection alert
 * body, and it configures the email listener during construction. The reported screen is worked
 * out from the current step each time it is read.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import telefonica.de.blau.R
import com.elrefen.commons.analytics.Screen
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailConsentInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.LegalGroundsInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.PhoneInputFieldViewModel
import com.elrefen.ui.common.component.feedback.FeedbackFactory

/**
 * As a data class, equals, hashCode and copy use only the constructor properties, so the current
 * step is left out of equality.
 */
data class SingleSelectionExperienceSubscriptionFlowViewModel(
  override val phoneField: PhoneInputFieldViewModel,
  override val emailField: EmailInputFieldViewModel,
  override val legalRequirementsAcceptedField: LegalGroundsInputFieldViewModel,
  override val emailConsentAcceptedField: EmailConsentInputFieldViewModel,
  override val prizes: List<PrizeViewModel>,
  override val legalRequirementsText: CharSequence,
  override val feedbackFactory: FeedbackFactory,
  override val prizeSelectionTitle: String,
  override val onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit,
  override val subscriptionFlowAnalyticsTracker: SubscriptionFlowAnalyticsTracker
) : SelectionExperienceSubscriptionFlowViewModel() {

  /**
   * Declared above init so both values are set before init runs. Moving them below init would
   * leave them unset during init.
   */
  override val personalDataStepperText: Int? = R.string.loyalty_subscription_flow_experience_personal_data_step_text
  override val noSelectedPrizesAlertBodyId = R.string.loyalty_subscription_flow_experience_no_selected_prizes_single_alert_body

  init {
    configureEmailChangesListener()
  }

  // Only one prize can be selected at a time
  override fun onPrizePressed(prize: PrizeViewModel) {
    // The parent tracks the click before any selection state changes.
    super.onPrizePressed(prize)
    // Every prize is cleared first, including the pressed one, before it is set again. This leaves
    // exactly one selected. Pressing a prize that is already selected keeps it selected instead of
    // toggling it off.
    prizes.forEach {
      it.selected.set(false)
    }
    prize.selected.set(true)
  }

  override val screen: Screen
    get() = when (step.get()) {
      Step.FIRST -> Screen.LOYALTY_SUBSCRIPTION_FLOW_PRIZE_SELECTION_SINGLE
      Step.SECOND -> Screen.LOYALTY_SUBSCRIPTION_FLOW_PERSONAL_DATA
    }
}
