/*
 * Fetches a token from the Topaz SDK in a suspend call and converts it with toResponse.
 */
package com.elrefen.core.adapter.web

import com.elrefen.topaz.Topaz as TopazSdk
import com.elrefen.web.adapter.TokenResponse
import com.elrefen.web.adapter.Topaz

open class TopazAdapter(private val topazSdk: TopazSdk) : Topaz {

    override suspend fun getToken(): TokenResponse {
        return topazSdk.getToken().toResponse()
    }
}
