package com.elrefen.messenger.multiaccount.usecase

/** Whether the user may keep more than one account in the app. */
interface IsMultiAccountEnabled {
    fun executeSync(): Boolean
}
