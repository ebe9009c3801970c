/*
 * Interface to start the SDK by build kind, hold a customer hash (possibly empty) and report
 * screens.
 */
package com.elrefen.tealium.sdk

import com.annimon.stream.Optional

interface TealiumSdk {
    fun init(isDevBuild: Boolean)
    fun getCustomerHash(): Optional<String>
    fun setCustomerHash(newHash: String)
    fun setCurrentScreen(screenName: String)
}
