/*
 * Converts between settings keyed by name and the API's collection; both methods must use the same
 * two key strings.
 */
package com.elrefen.messenger.settings.data.api.mapper

import com.elrefen.messenger.settings.data.api.domain.MarketingCommsSettingDTO
import com.elrefen.messenger.settings.data.api.domain.ServiceCommsSettingDTO
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection
import com.elrefen.messenger.settings.domain.SettingData

/** Between the settings by key and the collection the Settings API sends, one field a key. */
class SettingsDataCollectionMapper {
    /**
     * A missing key leaves its field null; a value of another type under one of these keys throws
     * ClassCastException.
     */
    fun toSettingsDataCollection(settings: Map<String, SettingData>) = SettingsDataCollection(
        serviceComms = settings["serviceComms"] as ServiceCommsSettingDTO?,
        marketingComms = settings["marketingComms"] as MarketingCommsSettingDTO?
    )

    /**
     * Null fields are dropped, so a collection with neither field gives an empty map; no other
     * keys are ever produced.
     */
    fun toMap(collection: SettingsDataCollection): Map<String, SettingData> = listOfNotNull(
        collection.serviceComms?.let { "serviceComms" to it },
        collection.marketingComms?.let { "marketingComms" to it }
    ).toMap()
}
