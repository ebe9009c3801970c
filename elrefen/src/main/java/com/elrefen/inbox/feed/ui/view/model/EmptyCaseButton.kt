/*
 * Holds the label and tap handler of the button an empty inbox may show.
 */
package com.elrefen.inbox.feed.ui.view.model

internal data class EmptyCaseButton(val text: String, val action: () -> Unit)
