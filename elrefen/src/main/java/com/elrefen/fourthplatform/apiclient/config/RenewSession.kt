package com.elrefen.fourthplatform.apiclient.config

import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.lordalin.platform.commons.base.Either

/** Renews the user's session with the app's backend, which also sets the 4th-platform base url. */
fun interface RenewSession {
    suspend operator fun invoke(): Either<FourthPlatformApiError, Unit>
}
