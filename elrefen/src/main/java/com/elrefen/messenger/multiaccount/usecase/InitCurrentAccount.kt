package com.elrefen.messenger.multiaccount.usecase

/** Picks up the stored current account at the start, pointing the account's storages at it. */
interface InitCurrentAccount {
    fun executeSync()
}
