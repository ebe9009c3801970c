/*
 * Pairs a button's label text with its clickAction command.
 */
package com.elrefen.explore.detail.ui.viewmodel

import com.elrefen.messenger.ui.component.view.actions.ActionCommand

data class Button(
    val text: String,
    val clickAction: ActionCommand
)
