/*
 * Defines a handler for user status fetch errors that throws NullPointerException on every call.
 */
package com.elrefen.explore.userstatus.repository

import OKL.UserStatusFetchError

private class UserStatusRepositoryGetLambda : (UserStatusFetchError) -> Unit {
    override fun invoke(it: UserStatusFetchError) {
        throw NullPointerException()
    }
}
