package com.elrefen.core.adapter.topaz

import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor
import com.elrefen.topaz.adapter.IsAnyUserLoggedIn

/** Tells Topaz whether an account is signed in, from the multi-account interactor. */
class IsAnyUserLoggedInAdapter(private val interactor: HasLoggedAccountInteractor) : IsAnyUserLoggedIn {
    override fun invoke(): Boolean = interactor.get()
}
