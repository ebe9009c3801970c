/*
 * Root of the field sets a subscription can leave behind.
 */
package com.elrefen.loyalty.subscriptionflow.usecase

sealed class SubscriptionFlowFields
