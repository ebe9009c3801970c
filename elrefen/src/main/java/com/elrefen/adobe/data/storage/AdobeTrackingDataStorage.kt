/*
 * Stores the event key as a string and the identifiers as a JSON map under two keys prefixed
 * "AdobeTrackingData_"; the event key decides whether any tracking data exists.
 */
package com.elrefen.adobe.data.storage

import com.elrefen.adobe.AdobeTrackingData
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.Constant
import com.squareup.moshi.Types

class AdobeTrackingDataStorage(private val keyValueStorage: KeyValueStorage) {

    fun getTrackingData(): AdobeTrackingData? {
        // Without an event key the result is null, even if identifiers are stored.
        val eventKey = keyValueStorage.getString(Keys.EVENT_KEY) ?: return null
        val identifiers = keyValueStorage.getJsonOrRemove<Map<String, String>>(Keys.IDENTIFIERS, identifiersType)
        // Missing identifiers read back as an empty map.
        return AdobeTrackingData(eventKey, identifiers.orEmpty())
    }

    fun setTrackingData(trackingData: AdobeTrackingData) {
        keyValueStorage.putString(Keys.EVENT_KEY, trackingData.eventKey)
        keyValueStorage.putJson(Keys.IDENTIFIERS, trackingData.identifiers, identifiersType)
    }

    fun clear() {
        // Both keys are removed, so getTrackingData returns null afterwards.
        keyValueStorage.removeValue(Keys.EVENT_KEY)
        keyValueStorage.removeValue(Keys.IDENTIFIERS)
    }

    private enum class Keys : Constant {
        EVENT_KEY, IDENTIFIERS;

        override val keyName: String
            get() = "AdobeTrackingData_$name"
    }

    private companion object {
        /**
         * One Moshi type for Map<String, String> is used for writing and reading, so the
         * identifiers round-trip through JSON.
         */
        val identifiersType = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    }
}
