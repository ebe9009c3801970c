/*
 * Holds the voucher flow's personal data form, with name, surname and identity document fields, a
 * send label and an analytics screen. The base class drives the flow through the overridden
 * members. subscriptionData and inputFields are getters, so each read reflects the fields' current
 * values. Pressing send runs the base handling first and then records a voucher-specific click.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import telefonica.de.blau.R
import com.elrefen.commons.analytics.Screen
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.VoucherSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.IdentityDocumentInputFieldVieModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.NameInputFieldVieModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.SurnameInputFieldVieModel

data class VoucherSubscriptionFlowViewModel(
    val nameField: NameInputFieldVieModel,
    val surnameField: SurnameInputFieldVieModel,
    val identityDocumentField: IdentityDocumentInputFieldVieModel,
    override val onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit,
    override val subscriptionFlowAnalyticsTracker: SubscriptionFlowAnalyticsTracker
) : SubscriptionFlowViewModel() {
    /**
     * This resource id also goes to the tracker, so the recorded click names the same text the
     * button shows.
     */
    val sendButtonText: Int = R.string.loyalty_subscription_flow_voucher_personal_data_send

    override val screen: Screen = Screen.LOYALTY_SUBSCRIPTION_FLOW_PERSONAL_DATA

    /**
     * Rebuilt on every read, so it holds what the user has entered at that moment, including edits
     * made after construction.
     */
    override val subscriptionData: ItemSubscriptionContextData get() = VoucherSubscriptionContextData(
        name = nameField.value,
        surname = surnameField.value,
        identityDocument = identityDocumentField.value
    )

    override val inputFields: List<InputFieldViewModel<*>> get() = listOf(
        nameField,
        surnameField,
        identityDocumentField
    )

    /**
     * The base send handling runs before the voucher click is tracked.
     */
    override fun onSendButtonPressed() {
        super.onSendButtonPressed()
        subscriptionFlowAnalyticsTracker.trackSendVoucherButtonClick(sendButtonText)
    }

    /**
     * Always returns false and changes no state.
     */
    override fun onBackPressed(): Boolean = false
}
