/*
 * Wraps the action that an experience flow's legal-grounds section points to.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

data class LegalInfoData(val action: ActionData)
