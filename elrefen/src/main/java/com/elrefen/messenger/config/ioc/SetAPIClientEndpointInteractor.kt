package com.elrefen.messenger.config.ioc

import com.elrefen.messenger.config.domain.EndpointConfigRepository
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint

/** Points the API client at the server the session names, as the endpoints' config keeps it. */
class SetAPIClientEndpointInteractor(private val endpointConfigRepository: EndpointConfigRepository) : SetAPIClientEndpoint {
    override fun execute(url: String) = endpointConfigRepository.setEndpointFromServerConfig(url)
}
