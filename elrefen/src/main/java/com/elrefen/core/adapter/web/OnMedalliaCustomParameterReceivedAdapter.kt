/*
 * Forwards custom parameters received from the web bridge to Medallia.
 */
package com.elrefen.core.adapter.web

import com.elrefen.commons.log.Logger
import com.elrefen.medallia.Medallia
import com.elrefen.web.adapter.OnMedalliaCustomParameterReceived

class OnMedalliaCustomParameterReceivedAdapter(private val medallia: Medallia) : OnMedalliaCustomParameterReceived {
    override fun invoke(key: String, value: String?) {
        // Null, empty and whitespace-only values such as "  " are logged at debug level and never
        // sent.
        if (!value.isNullOrBlank()) {
            medallia.sendCustomParameter(key, value)
        } else {
            Logger.d("Medallia", "Invalid custom parameter received from web bridge: key:$key value:$value")
        }
    }
}
