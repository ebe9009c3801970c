package com.elrefen.messenger.multiaccount.usecase

/** Whether any account is signed in on this device. */
interface HasLoggedAccount {
    fun get(): Boolean
}
