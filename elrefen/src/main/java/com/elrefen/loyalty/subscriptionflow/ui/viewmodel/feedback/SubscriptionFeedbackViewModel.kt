/*
 * Sealed base for feedback screens. Subclasses supply the texts and a Screen, and they override
 * the no-op hooks they need.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback

import androidx.databinding.ObservableBoolean
import com.elrefen.commons.analytics.Screen

sealed class SubscriptionFeedbackViewModel(val type: Int) {

    abstract val title: String

    abstract val subtitle: String

    open val firstButtonText: String = ""

    open val secondButtonText: String = ""

    /**
     * This is observable, so data binding redraws the first button when the flag changes.
     */
    val isFirstButtonLoading: ObservableBoolean = ObservableBoolean(false)

    abstract val screen: Screen

    open fun onCleared() {}

    open fun onDisplay() {}

    open fun onFirstButtonClicked() {}

    open fun onSecondButtonClicked() {}

    companion object
}
