package com.elrefen.fourthplatform.apiclient.adapter

/** Told when the 4th-platform client drops its configuration on logout. */
fun interface OnFourthPlatformApiClientLogout {
    fun onLogout()
}
