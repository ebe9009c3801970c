package com.elrefen.core.adapter

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

/** Tells the app update whether an account is signed in, from the multi-account use case. */
class HasLoggedAccountAdapter(private val account: HasLoggedAccount) : com.elrefen.appupdate.adapter.HasLoggedAccount {
    override fun get(): Boolean = account.get()
}
