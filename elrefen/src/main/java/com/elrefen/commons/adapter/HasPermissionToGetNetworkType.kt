package com.elrefen.commons.adapter

/** Whether the app may read the mobile network's type (the phone-state permission). */
fun interface HasPermissionToGetNetworkType {
    operator fun invoke(): Boolean
}
