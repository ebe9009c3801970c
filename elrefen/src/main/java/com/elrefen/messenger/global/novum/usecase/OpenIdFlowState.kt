package com.elrefen.messenger.global.novum.usecase

import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.domain.LoginRepository

// The OpenID login in progress, as LoginRepository keeps it between the login screens.

/** Records that the login page of that mode was opened (GetLaunchedOpenIdFlowMode reads it). */
open class SetOpenIdFlowAsAlreadyLaunched(private val loginRepository: LoginRepository) {
    open operator fun invoke(loginMode: LoginMode) = loginRepository.setOpenIdFlowAsAlreadyLaunched(loginMode)
}

/** The login page's result address taken so far, if any. */
open class GetCurrentOidcResultUrl(private val loginRepository: LoginRepository) {
    open operator fun invoke(): String? = loginRepository.currentOidcResultUrl
}

open class SetCurrentOidcResultUrl(private val loginRepository: LoginRepository) {
    open operator fun invoke(oidcResultUrl: String) = loginRepository.setCurrentOidcResultUrl(oidcResultUrl)
}
