/*
 * Keeps the config as one string set under a prefixed key; whether that key exists tells a stored
 * config from none.
 */
package com.elrefen.adobe.data.storage

import com.elrefen.adobe.domain.AdobeStatisticConfig
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.Constant

class AdobeStatisticConfigStorage(private val keyValueStorage: KeyValueStorage) {

    /**
     * The contains check keeps an empty stored set apart from none: it reads back as an empty
     * config, not null.
     */
    fun getConfig(): AdobeStatisticConfig? =
        if (keyValueStorage.contains(Keys.SCREEN_NAMES)) {
            AdobeStatisticConfig(keyValueStorage.getStringSet(Keys.SCREEN_NAMES))
        } else {
            null
        }

    /** A null config removes the stored one. */
    fun setConfig(config: AdobeStatisticConfig?) {
        if (config == null) {
            keyValueStorage.removeValue(Keys.SCREEN_NAMES)
        } else {
            keyValueStorage.putStringSet(Keys.SCREEN_NAMES, config.screenNamesToTrack)
        }
    }

    private enum class Keys : Constant {
        SCREEN_NAMES;

        /**
         * The stored key is "AdobeStatisticConfig_SCREEN_NAMES".
         */
        override val keyName: String
            get() = "AdobeStatisticConfig_$name"
    }
}
