/*
 * Pairs a condition lambda with an action lambda as one value.
 */
package com.elrefen.commons.ui.recyclerview

data class ScrollAction(
    val actionPredicate: () -> (Boolean),
    val action: () -> (Unit)
)
