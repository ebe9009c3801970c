package com.elrefen.inbox.adapter

/** Whether screens use the white navigation bars and their layouts. */
fun interface WhiteNavBarsEnabled {
    operator fun invoke(): Boolean
}
