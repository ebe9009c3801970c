/*
 * Returns the login repository's current user context as a promise that resolves to a string or
 * fails with an exception.
 */
package com.elrefen.messenger.global.novum.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.global.login.ioc.LoginRepository

open class GetCurrentUserContext(
    private val loginRepository: LoginRepository
) {
    fun execute(): Promise<String, Exception, Void> {
        return loginRepository.currentUserContext
    }
}
