/*
 * Exposes whether the account is enabled as a stream of Booleans derived from account state
 * changes.
 */
package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.IsAccountEnabledObservable
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher

import io.reactivex.Observable
import javax.inject.Inject

class IsAccountEnabledObservableAdapter @Inject constructor(
    private val accountStateDispatcher: AccountStateDispatcher
) : IsAccountEnabledObservable {

    override fun invoke(): Observable<Boolean> {
        // Each state from statesWithLatest maps to true only for Enabled, so every other state
        // emits false.
        return accountStateDispatcher
            .statesWithLatest()
            .map { it is AccountStateDispatcher.State.Enabled }
    }
}
