/*
 * Carries the phone number saved after an experience subscription succeeds.
 */
package com.elrefen.loyalty.subscriptionflow.usecase

data class ExperienceSubscriptionFlowFields(val phone: String) : SubscriptionFlowFields()
