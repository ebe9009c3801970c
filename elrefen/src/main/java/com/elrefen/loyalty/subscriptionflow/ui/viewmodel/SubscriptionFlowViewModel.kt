/*
 * Forms the base of the subscription flow view models. It holds observable flags for whether input
 * is enabled and whether data is being sent. Pressing send validates every input field. Only when
 * all fields are valid does it disable input, mark sending, and pass subscriptionData to the send
 * callback. Subclasses provide the fields, data, callback, tracker, back handling and screen.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import androidx.databinding.ObservableBoolean
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.log.Logger
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield.InputFieldViewModel

sealed class SubscriptionFlowViewModel {

  private companion object {
    private const val TAG = "🐶 SubscriptionFlowViewModel"
  }

  val isInputEnabled = ObservableBoolean(true)
  val isSendingSubscriptionData = ObservableBoolean(false)

  abstract val inputFields: List<InputFieldViewModel<*>>

  abstract val onSendSubscriptionData: (ItemSubscriptionContextData) -> Unit

  abstract val subscriptionData: ItemSubscriptionContextData

  abstract val subscriptionFlowAnalyticsTracker: SubscriptionFlowAnalyticsTracker

  abstract fun onBackPressed(): Boolean

  abstract val screen: Screen

  open fun onSendButtonPressed() {
    // Every field is validated, not just up to the first failure, so all errors appear together.
    inputFields.forEach { fieldToValidate ->
      fieldToValidate.validate()
    }

    // isValid is read after the validation pass, so it reflects the results just computed. An
    // empty field list passes all and sends.
    val fieldsAreValid = inputFields.all(InputFieldViewModel<*>::isValid)
    if (fieldsAreValid) {
      Logger.d(TAG, "fields are valid -> sending data")
      // Both flags are set before the callback runs, so they are already in place when it is
      // invoked.
      isInputEnabled.set(false)
      isSendingSubscriptionData.set(true)

      onSendSubscriptionData(subscriptionData)
    }
  }
}
