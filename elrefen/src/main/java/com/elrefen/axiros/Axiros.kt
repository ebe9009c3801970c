/*
 * Hands the start of network diagnostics to the injected SDK.
 */
package com.elrefen.axiros

class Axiros(private val sdk: AxirosSdk) {
    fun start() = sdk.start()
}
