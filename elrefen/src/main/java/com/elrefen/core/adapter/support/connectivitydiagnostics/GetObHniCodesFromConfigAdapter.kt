/*
 * Converts the carrier code strings of the MVNO session config into home network identity codes,
 * reading the config through executeSync on every call.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics

import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig
import com.elrefen.connectivitydiagnostics.domain.HomeNetworkIdentityCode
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig

class GetObHniCodesFromConfigAdapter(
    private val getMVNOSessionConfig: GetMVNOSessionConfig
) : GetObHniCodesFromConfig {
    override fun invoke(): List<HomeNetworkIdentityCode> =
        getMVNOSessionConfig.executeSync().mvnoCarrierCodes.map {
            // A null or empty entry becomes a default code instead of being dropped, so the output
            // has one code per input entry.
            if (it.isNullOrEmpty()) {
                HomeNetworkIdentityCode()
            } else {
                // For example "a:b" gives "a" and "b"; anything after a second colon is ignored,
                // and an entry without a colon throws IndexOutOfBoundsException.
                val parts = it.split(":")
                HomeNetworkIdentityCode(parts[0], parts[1])
            }
        }
}
