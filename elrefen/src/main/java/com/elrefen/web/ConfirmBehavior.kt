/*
 * Action behaviour holding a confirmation's title and message plus accept and cancel labels.
 */
package com.elrefen.web

data class ConfirmBehavior(
    val title: String,
    val message: String,
    val acceptText: String,
    val cancelText: String
) : ActionBehaviour()
