/*
 * Maps a session response to the phone verification config from two flags, passed in constructor
 * order: whether verification is enabled, then whether it is required.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig
import com.elrefen.messenger.login.network.GetSecureSessionResponse

/** The phone verification settings of a session info. */
class PhoneVerificationSessionConfigFromApiUpdater : MapperAdapter<GetSecureSessionResponse, PhoneVerificationSessionConfig>() {
    override fun map(source: GetSecureSessionResponse): PhoneVerificationSessionConfig =
        PhoneVerificationSessionConfig(source.phoneVerificationEnabled, source.phoneVerificationRequired)
}
