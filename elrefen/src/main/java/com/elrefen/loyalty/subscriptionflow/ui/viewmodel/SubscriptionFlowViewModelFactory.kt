/*
 * Builds subscription-flow view models from repository data, with one overload for experience
 * flows and one for voucher flows. Both overloads prefill input fields from a fields use case
 * whose result may be null, and fall back to empty strings when it is. The experience path also
 * prepares legal text whose PDF link records an analytics click. It then picks a view model class
 * from the model's selection mode, and every variant gets the same field instances, prize list and
 * legal text. The tracker and the send callback go to the built view model unchanged.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import telefonica.de.blau.R
import com.elrefen.commons.validator.AndroidEmailValidator
import com.elrefen.commons.validator.AndroidPhoneValidator
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.LegalInfoData
import com.elrefen.loyalty.subscriptionflow.data.repository.SelectionData
import com.elrefen.loyalty.subscriptionflow.data.repository.SubscriptionFlowData
import com.elrefen.loyalty.subscriptionflow.data.repository.UrlActionData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailConsentInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.EmailInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.IdentityDocumentInputFieldVieModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.LegalGroundsInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.NameInputFieldVieModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.PhoneInputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.SurnameInputFieldVieModel
import com.elrefen.loyalty.subscriptionflow.usecase.GetExperienceSubscriptionFlowFields
import com.elrefen.loyalty.subscriptionflow.usecase.GetVoucherSubscriptionFlowFields
import com.elrefen.loyalty.subscriptionflow.usecase.action.OpenPdfActionFactory
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.ui.common.component.feedback.FeedbackFactory

/**
 * Keeps only injected collaborators and no state between calls, so each build call creates fresh
 * input field view models.
 */
class SubscriptionFlowViewModelFactory(
    private val legalRequirementsTextBuilder: LegalRequirementsTextBuilder,
    private val subscriptionFlowAnalyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val openPdfActionFactory: OpenPdfActionFactory,
    private val feedbackFactory: FeedbackFactory,
    private val phoneValidator: AndroidPhoneValidator,
    private val emailValidator: AndroidEmailValidator,
    private val getExperienceSubscriptionFlowFields: GetExperienceSubscriptionFlowFields,
    private val getVoucherSubscriptionFlowFields: GetVoucherSubscriptionFlowFields
) {
    /**
     * Turns legal info into styled text. The legal-grounds resource id goes both to the text
     * builder and to the click-tracking callback, so the tracked value matches that text.
     */
    private fun LegalInfoData.buildLegalText(): CharSequence {
        val legalGroundsText = R.string.loyalty_subscription_flow_experience_legal_text_legal_grounds
        val legalText = R.string.loyalty_subscription_flow_experience_legal_text

        // The when is used as an expression, so it must cover every action type. Each branch
        // yields a URL that is paired with a click callback.
        val openPdfActionCommand: ActionCommand = when (val action = action) {
            is UrlActionData -> {
                action.url
            }
        }.let {
            // The tracking lambda is only handed to the factory here and is not called, so
            // building the text records no click.
            openPdfActionFactory.build(
                it,
                { subscriptionFlowAnalyticsTracker.trackLegalTextLinkClick(legalGroundsText) }
            )
        }

        return legalRequirementsTextBuilder.build(
            legalText,
            legalGroundsText,
            openPdfActionCommand
        )
    }

    /**
     * The shared pieces are created once before the subclass is chosen. The selection mode only
     * decides which view model wraps them and whether it also receives feedbackFactory and the
     * title.
     */
    fun build(
        model: SubscriptionFlowData.ExperienceSubscriptionFlowData,
        onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit
    ): ExperienceSubscriptionFlowViewModel {
        val fields = getExperienceSubscriptionFlowFields()
        // A null fields result or a missing phone leaves the phone field empty instead of failing.
        val userPhoneNumber = fields?.phone.orEmpty()
        // Only the first stored email is prefilled. An empty list leaves the field empty.
        val userEmail = model.userEmails.firstOrNull().orEmpty()
        val phoneInputField = PhoneInputFieldViewModel(userPhoneNumber, phoneValidator)
        val emailInputField = EmailInputFieldViewModel(userEmail, emailValidator)
        val legalGroundsInputField = LegalGroundsInputFieldViewModel()
        // The consent input starts visible only when the model asks for email consent.
        val emailConsentInputField = EmailConsentInputFieldViewModel(isInitiallyVisible = model.askForEmailConsent)
        // Each prize keeps only its id and title, in the model's order.
        val prizes = model.prizes.map { PrizeViewModel(it.id, it.title) }
        val legalText = model.legalGrounds.buildLegalText()

        // The when over SelectionData must be exhaustive, so a new selection value needs its own
        // branch. NONE is the only variant built without feedbackFactory and the title.
        return when (model.selection) {
            SelectionData.NONE -> NoneSelectionExperienceSubscriptionFlowViewModel(
                phoneInputField,
                emailInputField,
                legalGroundsInputField,
                emailConsentInputField,
                prizes,
                legalText,
                onSendSubscriptionData,
                subscriptionFlowAnalyticsTracker
            )
            SelectionData.SINGLE -> SingleSelectionExperienceSubscriptionFlowViewModel(
                phoneInputField,
                emailInputField,
                legalGroundsInputField,
                emailConsentInputField,
                prizes,
                legalText,
                feedbackFactory,
                model.title,
                onSendSubscriptionData,
                subscriptionFlowAnalyticsTracker
            )
            SelectionData.MULTIPLE -> MultipleSelectionExperienceSubscriptionFlowViewModel(
                phoneInputField,
                emailInputField,
                legalGroundsInputField,
                emailConsentInputField,
                prizes,
                legalText,
                feedbackFactory,
                model.title,
                onSendSubscriptionData,
                subscriptionFlowAnalyticsTracker
            )
        }
    }

    /**
     * Voucher flows get no contact fields, prizes or legal text. Name, surname and identity
     * document are each prefilled, or left empty when the fields result or that value is null.
     */
    fun build(
        model: SubscriptionFlowData.VoucherSubscriptionFlowData,
        onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit
    ): VoucherSubscriptionFlowViewModel {
        val fields = getVoucherSubscriptionFlowFields()
        val nameInputField = NameInputFieldVieModel(fields?.name.orEmpty())
        val surnameInputField = SurnameInputFieldVieModel(fields?.surname.orEmpty())
        val identityDocumentInputField =
            IdentityDocumentInputFieldVieModel(fields?.identityDocument.orEmpty())

        return VoucherSubscriptionFlowViewModel(
            nameInputField,
            surnameInputField,
            identityDocumentInputField,
            onSendSubscriptionData,
            subscriptionFlowAnalyticsTracker
        )
    }
}
