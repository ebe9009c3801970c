/*
 * Persists the digital hub experience config data as JSON in key-value storage under Ti.a and
 * reads it back.
 */
package com.elrefen.messenger.digitalhub.data

import OKL.Ti
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.digitalhub.configlistener.NewDigitalHubExperienceConfigData

class NewDigitalHubExperienceStorage(
        private val keyValueStorage: KeyValueStorage
){

    fun getConfig(): NewDigitalHubExperienceConfigData? {
        // Checks presence first, so an absent entry returns null without a read.
        return if (keyValueStorage.contains(Ti.a)) {
            keyValueStorage.getJsonOrRemove(Ti.a, NewDigitalHubExperienceConfigData::class.java)
        } else {
            null
        }
    }

    fun setConfig(config: NewDigitalHubExperienceConfigData) {
        keyValueStorage.putJson(Ti.a, config, NewDigitalHubExperienceConfigData::class.java)
    }
}
