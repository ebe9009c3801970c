/*
 * Reports the login mode the repository holds as its launched OpenID flow and passes its Optional
 * on unchanged, so callers must handle the empty case.
 */
package com.elrefen.messenger.global.novum.usecase

import com.annimon.stream.Optional
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.domain.LoginRepository

open class GetLaunchedOpenIdFlowMode(
    private val loginRepository: LoginRepository
) {

    operator fun invoke(): Optional<LoginMode> = loginRepository.launchedOpenIdFlowMode
}
