/*
 * A button or link's text, optional action, type and keepOpen flag.
 */
package com.elrefen.inappmessages.domain.model

data class CallToAction(
    val text: String,
    val action: Action?,
    val type: CallToActionType,
    val keepOpen: Boolean
)
