package com.elrefen.medallia.adapter

import kotlinx.coroutines.flow.Flow

/** Whether the Medallia feature is switched on in this build. */
fun interface IsFeatureEnabled {
    operator fun invoke(): Boolean
}

/** The user's consent to Medallia; null while not answered. */
fun interface IsFeatureConsentGranted {
    operator fun invoke(): Flow<Boolean?>
}

fun interface IsLoggedIn {
    operator fun invoke(): Boolean
}

/** Receives what the user does with a Medallia form, by form id. */
interface FormInteractionsTracker {
    fun onFormClosed(formId: String)
    fun onFormDisplayed(formId: String)
    fun onFormDismissed(formId: String)
    fun onFormLinkSelected(formId: String)
    fun onFormSubmitted(formId: String)
    fun onFormThankYouPrompt(formId: String)
}

/** Receives what the user does with a Medallia intercept, by engagement id. */
interface InterceptInteractionsTracker {
    fun onInterceptAccepted(engagementId: String)
    fun onInterceptDeclined(engagementId: String)
    fun onInterceptDeferred(engagementId: String)
    fun onInterceptDisplayed(engagementId: String)
}
