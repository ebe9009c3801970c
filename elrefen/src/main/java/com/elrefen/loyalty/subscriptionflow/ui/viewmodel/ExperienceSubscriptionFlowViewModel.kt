/*
 * Shared base for experience subscription screens: it holds the phone, email, legal and email
 * consent fields plus the prize list, and turns their current values into the data sent on submit.
 * Subclasses must call configureEmailChangesListener from their own init, because abstract fields
 * overridden in a subclass constructor are still unset while this base class initialises. Pressing
 * send runs the parent handling first, then reports the button text and consent state to
 * analytics.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import telefonica.de.blau.R

import com.elrefen.loyalty.subscriptionflow.data.repository.ExperienceSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailConsentInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.LegalGroundsInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.PhoneInputFieldViewModel
import com.elrefen.ui.utils.databinding.onPropertyChanged

sealed class ExperienceSubscriptionFlowViewModel : SubscriptionFlowViewModel() {
    val sendButtonText: Int = R.string.loyalty_subscription_flow_experience_personal_data_send

    abstract val emailConsentAcceptedField: EmailConsentInputFieldViewModel
    abstract val emailField: EmailInputFieldViewModel
    abstract val prizes: List<PrizeViewModel>
    abstract val phoneField: PhoneInputFieldViewModel
    abstract val legalRequirementsAcceptedField: LegalGroundsInputFieldViewModel
    abstract val legalRequirementsText: CharSequence
    abstract val personalDataStepperText: Int?

    override fun onSendButtonPressed() {
        super.onSendButtonPressed()
        subscriptionFlowAnalyticsTracker.trackSendExperienceButtonClick(
            sendButtonText = sendButtonText,
            emailConsentValue = emailConsentAcceptedField.value,
            isEmailConsentVisible = emailConsentAcceptedField.isVisible.get()
        )
    }

    /**
     * Rebuilt on each read, so it reflects the fields at submit time. Only selected prize ids are
     * sent, and a hidden consent checkbox always yields false even if it was ticked.
     */
    final override val subscriptionData: ItemSubscriptionContextData get() = ExperienceSubscriptionContextData(
        email = emailField.value,
        phoneNumber = phoneField.value,
        selectedPrizeIds = prizes
            .filter { it.selected.get() }
            .map { it.id },
        emailConsent = if (emailConsentAcceptedField.isVisible.get()) emailConsentAcceptedField.value else false
    )

    final override val inputFields: List<InputFieldViewModel<*>> get() = listOf(
        phoneField, emailField, legalRequirementsAcceptedField, emailConsentAcceptedField
    )

    // The email consent is shown when there was no initial email or the user changed it
    fun configureEmailChangesListener() {
        emailField.observableValue.onPropertyChanged {
            emailConsentAcceptedField.isVisible.set(
                emailField.initialValue.isEmpty() || it != emailField.initialValue
            )
        }
    }
}
