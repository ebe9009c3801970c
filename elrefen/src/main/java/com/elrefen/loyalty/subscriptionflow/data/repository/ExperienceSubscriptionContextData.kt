/*
 * Subscription context for experiences: contact email and phone, selected prize ids, and the email
 * consent flag.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

data class ExperienceSubscriptionContextData(
    val email : String,
    val phoneNumber : String,
    val selectedPrizeIds : List<String>,
    val emailConsent : Boolean
) : ItemSubscriptionContextData()
