package com.elrefen.axiros

/**
 * The network diagnostics SDK, started from the main screen.
 */
interface AxirosSdk {
    fun start()
}
