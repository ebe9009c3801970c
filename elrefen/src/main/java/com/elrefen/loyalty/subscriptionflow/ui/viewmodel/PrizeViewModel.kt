/*
 * A selectable prize with an observable selection flag.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import androidx.databinding.ObservableBoolean

data class PrizeViewModel(
    val id: String,
    val text: String
) {
    /**
     * Starts false and is left out of data class equality.
     */
    val selected: ObservableBoolean = ObservableBoolean(false)
}
