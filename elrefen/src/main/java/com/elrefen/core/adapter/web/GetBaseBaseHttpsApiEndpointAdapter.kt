package com.elrefen.core.adapter.web

import com.elrefen.messenger.config.domain.EndpointConfigRepository
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint

/** The API's base HTTPS address, from the endpoint configuration. */
class GetBaseBaseHttpsApiEndpointAdapter(private val repository: EndpointConfigRepository) : GetBaseHttpsApiEndpoint {
    override fun invoke(): String = repository.baseHttpsEndpoint
}
