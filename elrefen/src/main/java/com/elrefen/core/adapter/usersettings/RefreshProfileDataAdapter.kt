/*
 * Starts a users data request and narrows the resulting promise to Unit types, so callers only
 * learn whether the refresh finished or failed.
 */
package com.elrefen.core.adapter.usersettings

import com.elrefen.deferred.Promise
import com.elrefen.deferred.filter
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.usersettings.adapter.RefreshProfileData

class RefreshProfileDataAdapter(
    private val getUsersData: GetUsersData
) : RefreshProfileData {

    /**
     * The three lambdas discard the users, the exception and the progress value, and filter is
     * told to use the Immediate executor.
     */
    override fun invoke(): Promise<Unit, Unit, Unit> = getUsersData.execute().filter(
        PromiseScheduler.Executor.Immediate,
        { _: Collection<User> -> },
        { _: Exception -> },
        { _: Void? -> }
    )
}
