/*
 * Builds the web module configuration from the MVNO session config, which is read through
 * executeSync on every execute call.
 */
package com.elrefen.core.adapter.web

import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.domain.WebConfiguration

class GetWebConfigurationAdapter(
    private val getMVNOSessionConfig: GetMVNOSessionConfig
) : GetWebConfiguration {
    /**
     * Four fields are copied from the config, and the last two positional arguments are always
     * false whatever the config holds.
     */
    override fun execute(): WebConfiguration = getMVNOSessionConfig.executeSync().let { config ->
        WebConfiguration(
            navigationModes = config.webNavigationModes,
            allowedDomains = config.allowedDomains,
            reloadUrl = config.refreshUrl,
            loadUnknownDomainsExternally = config.loadUnknownDomainsExternally,
            false,
            false
        )
    }
}
