/*
 * Hands each customer-hash interface its adapter as is: every provider here returns the argument
 * it receives, typed as the interface.
 */
package com.elrefen.core.adapter.tealium

import com.elrefen.core.adapter.web.GetCustomerHashAdapter
import com.elrefen.core.adapter.web.SetCustomerHashAdapter
import com.elrefen.web.adapter.GetCustomerHash
import com.elrefen.web.adapter.SetCustomerHash

/** Binds the web bridge's customer hash to Tealium's. */
open class TealiumAdapterModule {
    /**
     * Open, so a subclass can override either provider to bind another implementation.
     */
    open fun provideGetCustomerHash(getCustomerHashAdapter: GetCustomerHashAdapter): GetCustomerHash = getCustomerHashAdapter

    open fun provideSetCustomerHash(setCustomerHashAdapter: SetCustomerHashAdapter): SetCustomerHash = setCustomerHashAdapter
}
