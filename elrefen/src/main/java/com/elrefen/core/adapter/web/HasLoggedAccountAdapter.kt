package com.elrefen.core.adapter.web

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

/** Tells the web layer whether an account is signed in, from the multi-account use case. */
class HasLoggedAccountAdapter(private val account: HasLoggedAccount) : com.elrefen.web.adapter.HasLoggedAccount {
    override fun invoke(): Boolean = account.get()
}
