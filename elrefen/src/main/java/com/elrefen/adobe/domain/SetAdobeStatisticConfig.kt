/*
 * Stores the given config through the repository; null deletes the stored one.
 */
package com.elrefen.adobe.domain

import com.elrefen.adobe.data.AdobeStatisticConfigRepository

class SetAdobeStatisticConfig(private val repository: AdobeStatisticConfigRepository) {
    operator fun invoke(config: AdobeStatisticConfig?) = repository.setConfig(config)
}
