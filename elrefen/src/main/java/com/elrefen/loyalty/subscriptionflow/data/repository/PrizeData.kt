/*
 * Prize option with an id and a display title, built from network prizes.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

data class PrizeData(val id: String, val title: String)
