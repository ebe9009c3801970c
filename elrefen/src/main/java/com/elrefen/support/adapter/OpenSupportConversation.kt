package com.elrefen.support.adapter

/** Opens the support chat. */
fun interface OpenSupportConversation {
    operator fun invoke()
}
