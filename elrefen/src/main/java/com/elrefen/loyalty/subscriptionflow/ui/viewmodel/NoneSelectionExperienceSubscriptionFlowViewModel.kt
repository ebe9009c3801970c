/*
 * Experience subscription screen with no prize choice: it opens on personal data, has no stepper
 * text and submits every prize.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import com.elrefen.commons.analytics.Screen
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailConsentInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.LegalGroundsInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.PhoneInputFieldViewModel

data class NoneSelectionExperienceSubscriptionFlowViewModel(
    override val phoneField: PhoneInputFieldViewModel,
    override val emailField: EmailInputFieldViewModel,
    override val legalRequirementsAcceptedField: LegalGroundsInputFieldViewModel,
    override val emailConsentAcceptedField: EmailConsentInputFieldViewModel,
    override val prizes: List<PrizeViewModel>,
    override val legalRequirementsText: CharSequence,
    override val onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit,
    override val subscriptionFlowAnalyticsTracker: SubscriptionFlowAnalyticsTracker
) : ExperienceSubscriptionFlowViewModel() {

    override val personalDataStepperText: Int? = null

    /**
     * Fixed, because this variant never shows the prize selection screen.
     */
    override val screen: Screen = Screen.LOYALTY_SUBSCRIPTION_FLOW_PERSONAL_DATA

    init {
        // Preselects every prize, so subscriptionData sends all prize ids without the user
        // choosing; an empty list sends none.
        prizes.forEach {
            it.selected.set(true)
        }
        // Runs here, after the constructor has set the fields the listener reads.
        configureEmailChangesListener()
    }

    /**
     * Always false, whatever the step or field state.
     */
    override fun onBackPressed() = false
}
