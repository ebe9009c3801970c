package com.elrefen.web.adapter

/** Whether an account is logged in on the device. */
fun interface HasLoggedAccount {
    operator fun invoke(): Boolean
}

/** Whether the host is one of the app's own deep-link hosts. */
fun interface IsValidDeepLinkHost {
    operator fun invoke(host: String): Boolean
}
