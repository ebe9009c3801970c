/*
 * Reads a bundled JSON asset into a map from maker keys to model lists, which
 * IsApnIssueDiagnosticSupported searches by the upper-cased device maker.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.config

import com.elrefen.core.util.ResourceProvider
import com.elrefen.json.Json

import java.io.IOException

import kotlin.collections.emptyMap

class GetIncompatibleDevicesList(
    private val json: Json,
    private val resourceProvider: ResourceProvider
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Map<String, List<String>> {
        // On an IOException the trace is printed and an empty map is returned, so no device counts
        // as listed.
        try {
            resourceProvider
                .openAsset(APN_DIAGNOSTIC_DEVICES_MAP_ASSET_FILE)
                .run { json.fromJson(this, MutableMap::class.java)!! as Map<String, List<String>> }
                .also { return it }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        return emptyMap()
    }

    companion object {
        private const val APN_DIAGNOSTIC_DEVICES_MAP_ASSET_FILE = "apnDiagnosticBlacklistedDevices.json"
    }
}
