/*
 * Hands the statistics config straight to and from its storage; a null config given to setConfig
 * removes it.
 */
package com.elrefen.adobe.data

import com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage
import com.elrefen.adobe.domain.AdobeStatisticConfig

class AdobeStatisticConfigRepository(private val storage: AdobeStatisticConfigStorage) {

    fun getConfig(): AdobeStatisticConfig? = storage.getConfig()

    fun setConfig(config: AdobeStatisticConfig?) = storage.setConfig(config)
}
