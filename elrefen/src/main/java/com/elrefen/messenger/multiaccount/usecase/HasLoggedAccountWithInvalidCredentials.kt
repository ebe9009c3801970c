package com.elrefen.messenger.multiaccount.usecase

/** Whether an account is current but its credentials can no longer log in. */
interface HasLoggedAccountWithInvalidCredentials {
    fun get(): Boolean
}
