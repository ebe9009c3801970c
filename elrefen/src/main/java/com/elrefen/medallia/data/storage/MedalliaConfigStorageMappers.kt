/*
 * Turns the stored config objects into the data model used by the cache. Mapping is all-or-nothing
 * per tracking mapping. A property of unknown type, or an object property without a value, makes
 * its property map null. That null propagates up through the event and the tracking info to
 * toTrackingMappingData, and toMedalliaData then drops that mapping with mapNotNull while keeping
 * the rest. Arrays without a value are kept, with null objects.
 */
package com.elrefen.medallia.data.storage

import com.elrefen.medallia.data.CustomParameterData
import com.elrefen.medallia.data.IgnorableArrayProperty
import com.elrefen.medallia.data.IgnorableDoubleProperty
import com.elrefen.medallia.data.IgnorableEventProperty
import com.elrefen.medallia.data.IgnorableIntProperty
import com.elrefen.medallia.data.IgnorableObjectProperty
import com.elrefen.medallia.data.IgnorableStringProperty
import com.elrefen.medallia.data.MedalliaConfigData
import com.elrefen.medallia.data.MedalliaData
import com.elrefen.medallia.data.TrackingEventData
import com.elrefen.medallia.data.TrackingInfoData
import com.elrefen.medallia.data.TrackingMappingData
import org.joda.time.DateTime

/**
 * An array whose value is present but has one failed element list is dropped as a whole. A null
 * value keeps the property with no objects, which propertiesMatch then treats as never equal
 * unless the property is ignored.
 */
private fun ArrayPropertyDo.toIgnorableArrayProperty(): IgnorableArrayProperty? {
    val propertyDataLists = value
    return if (propertyDataLists != null) {
        val ignorableEventPropertyMaps = mutableListOf<Map<String, IgnorableEventProperty>>()
        var fail = false
        val propertyDataIterator = propertyDataLists.iterator()
        // Stops at the first failing element list, so later lists are not converted.
        while (propertyDataIterator.hasNext() && !fail) {
            propertyDataIterator.next().toIgnorableEventPropertyMap()
                ?.let { ignorableEventPropertyMap ->
                    ignorableEventPropertyMaps += ignorableEventPropertyMap
                } ?: run { fail = true }
        }
        if (!fail) {
            IgnorableArrayProperty(
                name,
                ignore,
                ignorableEventPropertyMaps
            )
        } else null
    } else {
        IgnorableArrayProperty(
            name,
            ignore,
            null
        )
    }
}

/**
 * Keys the result by property name, so a later property with a repeated name replaces the earlier
 * one. An empty list gives an empty map, not null.
 */
private fun List<EventPropertyDo<*>>.toIgnorableEventPropertyMap(): Map<String, IgnorableEventProperty>? {
    val ignorableEventPropertyMap = mutableMapOf<String, IgnorableEventProperty>()
    var fail = false
    val propertyDataIterator = iterator()
    while (propertyDataIterator.hasNext() && !fail) {
        // Each branch yields a property or null. Unknown properties, and object properties with a
        // missing or failing value, yield null, which sets fail.
        when (val nextElement = propertyDataIterator.next()) {
            is UnknownEventPropertyDo -> null
            is IntPropertyDo -> IgnorableIntProperty(
                nextElement.name,
                nextElement.ignore,
                nextElement.value
            )

            is DoublePropertyDo -> IgnorableDoubleProperty(
                nextElement.name,
                nextElement.ignore,
                nextElement.value
            )

            is StringPropertyDo -> IgnorableStringProperty(
                nextElement.name,
                nextElement.ignore,
                nextElement.value
            )

            is ObjectPropertyDo -> nextElement.value?.let { propertyDataList ->
                propertyDataList.toIgnorableEventPropertyMap()?.let {
                    IgnorableObjectProperty(
                        nextElement.name,
                        nextElement.ignore,
                        it
                    )
                }
            }

            is ArrayPropertyDo -> nextElement.toIgnorableArrayProperty()
        }?.let {
            ignorableEventPropertyMap[it.name] = it
        } ?: run {
            fail = true
        }
    }
    return if (!fail) ignorableEventPropertyMap else null
}

internal fun CustomParameterDo.toCustomParameterData(): CustomParameterData = CustomParameterData(
    key,
    value
)

internal fun MedalliaDo.toMedalliaData(): MedalliaData {
    // DateTime.parse throws if expirationDate is not a parseable date string, so a bad value fails
    // the whole conversion rather than yielding null.
    return MedalliaData(
        isEnabled,
        DateTime.parse(expirationDate),
        medalliaConfig?.toMedalliaData()
    )
}

internal fun TrackingEventDo.toTrackingEventData(): TrackingEventData? {
    val ignorableProperties = properties.toIgnorableEventPropertyMap()
    return if (ignorableProperties != null) {
        TrackingEventData(
            name,
            ignorableProperties
        )
    } else null
}

internal fun TrackingInfoDo.toTrackingInfoData(): TrackingInfoData? {
    // A mapping with no event converts directly; one with an event survives only if every event
    // property converts.
    return if (trackingEvent == null) {
        TrackingInfoData(screenName, null)
    } else {
        trackingEvent?.toTrackingEventData()?.let { trackingEventData ->
            TrackingInfoData(
                screenName,
                trackingEventData
            )
        }
    }
}

internal fun TrackingMappingDo.toTrackingMappingData(): TrackingMappingData? {
    return trackingInfo.toTrackingInfoData()?.let { trackingInfoData ->
        TrackingMappingData(
            trackingInfoData,
            customParameters.map { customParameterDo ->
                customParameterDo.toCustomParameterData()
            }
        )
    }
}

/**
 * Example: three stored mappings, where the second holds an unknown-typed property, give a config
 * with only the first and third.
 */
internal fun MedalliaConfigDo.toMedalliaData(): MedalliaConfigData = MedalliaConfigData(
    userId,
    trackingMapping.mapNotNull { it.toTrackingMappingData() }
)
