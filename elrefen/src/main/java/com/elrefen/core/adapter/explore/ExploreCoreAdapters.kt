package com.elrefen.core.adapter.explore

import com.elrefen.explore.content.usecase.AccountChanges
import com.elrefen.explore.content.usecase.AccountChanges.AccountStatus
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher
import io.reactivex.Observable

/** Tells the explore part the current account's state: enabled, disabled, or not known yet. */
class AccountChangesAdapter(private val accountStateDispatcher: AccountStateDispatcher) : AccountChanges {
    override fun invoke(): Observable<AccountStatus> = accountStateDispatcher.statesWithLatest().map {
        when (it) {
            is AccountStateDispatcher.State.Enabled -> AccountStatus.ENABLED
            AccountStateDispatcher.State.Disabled -> AccountStatus.DISABLED
            AccountStateDispatcher.State.Unknown -> AccountStatus.UNKNOWN
        }
    }
}

/** Binds what the explore part asks of the app's core. */
open class ExploreCoreModule {
    open fun providesAccountDisableStates(adapter: AccountChangesAdapter): AccountChanges = adapter
}
