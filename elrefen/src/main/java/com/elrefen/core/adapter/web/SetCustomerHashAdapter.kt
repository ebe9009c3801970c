package com.elrefen.core.adapter.web

import com.elrefen.tealium.Tealium
import com.elrefen.web.adapter.SetCustomerHash

/** The customer hash a web page hands over goes to Tealium (which keeps it only where Tealium is on). */
class SetCustomerHashAdapter(private val tealium: Tealium) : SetCustomerHash {
    override fun invoke(hash: String) = tealium.setCustomerHash(hash)
}
