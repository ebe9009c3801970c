/*
 * Experience subscription screen where the user may pick any number of prizes before entering
 * personal data. Each prize tap toggles that prize's selection. The analytics screen follows the
 * current step: prize selection on the first step, personal data on the second. The email consent
 * listener is attached once in init, after the constructor has set all fields.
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

data class MultipleSelectionExperienceSubscriptionFlowViewModel(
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

    init {
        configureEmailChangesListener()
    }

    /**
     * Non-null here, unlike the no-selection variant, so the personal data step has a stepper
     * label.
     */
    override val personalDataStepperText: Int? =
        R.string.loyalty_subscription_flow_experience_personal_data_step_text

    override val noSelectedPrizesAlertBodyId: Int =
        R.string.loyalty_subscription_flow_experience_no_selected_prizes_multiple_alert_body

    /**
     * Evaluated on each access, so the reported screen changes as soon as step changes.
     */
    override val screen: Screen
        get() = when (step.get()) {
            Step.FIRST -> Screen.LOYALTY_SUBSCRIPTION_FLOW_PRIZE_SELECTION_MULTIPLE
            Step.SECOND -> Screen.LOYALTY_SUBSCRIPTION_FLOW_PERSONAL_DATA
        }

    override fun onPrizePressed(prize: PrizeViewModel) {
        super.onPrizePressed(prize)
        // Toggles after the parent handling, so a selected prize becomes unselected and vice
        // versa, and several prizes can be selected at once.
        prize.selected.set(!prize.selected.get())
    }
}
