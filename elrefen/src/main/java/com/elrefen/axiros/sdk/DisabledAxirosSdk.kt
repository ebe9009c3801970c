package com.elrefen.axiros.sdk

import com.elrefen.axiros.AxirosSdk

/**
 * The SDK of builds that ship without it: starting does nothing.
 */
class DisabledAxirosSdk : AxirosSdk {
    override fun start() = Unit
}
