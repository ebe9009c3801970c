/*
 * A TealiumSdk implementation that ignores every call and reports no customer hash.
 */
package com.elrefen.tealium.sdk

import com.annimon.stream.Optional

class DisabledTealiumSdk : TealiumSdk {

    override fun init(isDevBuild: Boolean) {
        // no-op
    }

    /**
     * Always empty, since setCustomerHash stores nothing.
     */
    override fun getCustomerHash(): Optional<String> = Optional.empty()

    override fun setCustomerHash(newHash: String) {
        // no-op
    }

    override fun setCurrentScreen(screenName: String) {
        // no-op
    }
}
