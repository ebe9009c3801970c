/*
 * Holds the title, description, call-number label, support options, alternative options and
 * collision apps resolved for one phone number.
 */
package com.elrefen.callinterceptor.domain

data class CallInterceptorConfig(
    val title: String,
    val description: String,
    val callNumberLabel: String,
    val supportOptions: List<SupportOption>,
    val alternativeOptions: List<SupportOption>,
    val collisionApps: List<CollisionApp>
)
