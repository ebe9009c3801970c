package com.elrefen.apiclient.core.context

import com.elrefen.apiclient.core.config.Device
import com.elrefen.apiclient.core.highway.adapter.GetAppBrand
import com.elrefen.apiclient.core.highway.adapter.GetAppVersion

/** What the app tells the API about itself when a connection starts. */
data class ApiContext(
    val brand: String,
    val appVersion: String,
    val device: Device
)

open class ApiContextProvider(
    private val brand: GetAppBrand,
    private val version: GetAppVersion,
    private val device: Device
) {
    open fun get(): ApiContext = ApiContext(brand(), version(), device)
}
