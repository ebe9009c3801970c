package com.elrefen.messenger.config.ioc

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.securesession.domain.model.SecureSessionLockConfig

/** The PIN lock's settings of a session info: whether to offer setting a PIN, and whether it is mandatory. */
class GetSecureSessionResponseToSecureSessionLockConfigMapper : MapperAdapter<GetSecureSessionResponse, SecureSessionLockConfig>() {
    override fun map(source: GetSecureSessionResponse): SecureSessionLockConfig =
        SecureSessionLockConfig(source.showSetPin, source.pinMandatory)
}
