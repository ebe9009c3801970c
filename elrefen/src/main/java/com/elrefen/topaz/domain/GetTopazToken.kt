/*
 * Suspending use case that returns the token the Topaz SDK gives.
 */
package com.elrefen.topaz.domain

import com.elrefen.topaz.TopazSdk
import com.elrefen.topaz.TopazToken

class GetTopazToken(private val topazSdk: TopazSdk) {
    suspend operator fun invoke(): TopazToken = topazSdk.getToken()
}
