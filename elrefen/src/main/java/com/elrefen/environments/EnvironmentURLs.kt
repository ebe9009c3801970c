package com.elrefen.environments

/**
 * The API host of each environment. The host is a placeholder: a run points the app at its
 * backend with the API_DOMAIN tweak, which EndpointConfigRepository reads first.
 */
class EnvironmentURLs : BaseEnvironmentURLs {
    override fun apiEndpoint(environment: NovumEnvironment): String = when (environment) {
        NovumEnvironment.LIVE -> "api.elrefen.invalid"
    }
}
