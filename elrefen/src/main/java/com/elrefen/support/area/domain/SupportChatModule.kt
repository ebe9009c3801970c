/*
 * A support chat card, with an optional button text and a parsed action.
 */
package com.elrefen.support.area.domain

data class SupportChatModule(val title: String,
                             val subtitle: String,
                             val button: String?,
                             val action: SupportChatActionType) : SupportAreaModule()
