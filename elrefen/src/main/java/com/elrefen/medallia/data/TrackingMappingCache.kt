/*
 * Holds tracking mappings in memory and looks up the custom parameters for a received tracking
 * event. setTrackingConfig files each mapping under a key from keyGenerator, so several mappings
 * can share one bucket. getCustomParams builds the same kind of key for the incoming info and
 * scans that bucket in insertion order. A mapping is chosen only when the screen name, the event
 * name and the property tree all agree; propertiesMatch checks the property tree. clear and
 * isEmpty act on the whole map at once.
 */
package com.elrefen.medallia.data

import com.elrefen.medallia.domain.ArrayProperty
import com.elrefen.medallia.domain.DoubleProperty
import com.elrefen.medallia.domain.EventProperty
import com.elrefen.medallia.domain.IntProperty
import com.elrefen.medallia.domain.ObjectProperty
import com.elrefen.medallia.domain.ReceivedTrackingInfo
import com.elrefen.medallia.domain.StringProperty

internal open class TrackingMappingCache(
    private val keyGenerator: TrackingConfigKeyGenerator
) {
    private val mappingsByKey = mutableMapOf<String, MutableList<TrackingMappingData>>()

    /**
     * Returns null when no bucket exists for the key or when no entry in it matches. A null event
     * on both sides counts as equal names and equal properties, so a screen-only mapping matches
     * screen-only info.
     */
    open fun getCustomParams(givenTrackingInfo: ReceivedTrackingInfo): List<CustomParameterData>? {
        val key = keyGenerator.getKey(givenTrackingInfo)
        // toList takes a snapshot of the bucket, so the scan reads a copy rather than the live
        // list that setTrackingConfig appends to.
        return mappingsByKey[key]?.toList()
            ?.firstOrNull { (trackingInfo) ->
                val receivedTrackingEvent = givenTrackingInfo.receivedTrackingEvent
                givenTrackingInfo.screenName == trackingInfo.screenName
                        && receivedTrackingEvent?.name == trackingInfo.trackingEvent?.name
                        && propertiesMatch(
                    receivedTrackingEvent?.properties,
                    trackingInfo.trackingEvent?.properties,
                )
            }?.customParameters
    }

    /**
     * Appends without checking for duplicates, so an equal mapping added twice is stored twice,
     * and the earlier one is always found first.
     */
    open fun setTrackingConfig(trackingMappings: TrackingMappingData) {
        val key = keyGenerator.getKey(trackingMappings.trackingInfo)
        val list = mappingsByKey[key] ?: mutableListOf()
        list += trackingMappings
        mappingsByKey[key] = list
    }

    open fun clear() {
        mappingsByKey.clear()
    }

    open fun isEmpty() = mappingsByKey.isEmpty()

    private companion object {
        /**
         * Two sets of properties match when they have the same size and every event property has a
         * saved property with the same name that matches it:
         * 1. A saved property marked as ignored matches any value (objects and arrays included).
         * 2. Simple properties match when both are the same type and have equal values.
         * 3. Object properties match when all of their properties match.
         * 4. Array properties match when all of their objects match.
         * Two null sets match each other.
         */
        fun propertiesMatch(
            eventProperties: Set<EventProperty>?,
            trackingInfoProperties: Map<String, IgnorableEventProperty>?
        ): Boolean {
            if (eventProperties != null && trackingInfoProperties != null) {
                // Starting from the size check means an extra saved property fails the match. For
                // example, an event with a and b against saved a, b and c is false before any
                // value is compared, while two empty sets stay true.
                var setsAreEquals = eventProperties.size == trackingInfoProperties.size

                for (property in eventProperties.iterator()) {
                    if (!setsAreEquals) break
                    val propertyData = trackingInfoProperties[property.name]

                    if (propertyData == null) {
                        setsAreEquals = false
                        continue
                    }

                    if (propertyData.ignore) {
                        setsAreEquals = true
                        continue
                    }

                    setsAreEquals = when {
                        property is IntProperty && propertyData is IgnorableIntProperty -> {
                            val intValue = property.value
                            val dataIntValue = propertyData.value
                            // A saved int with a null value never matches any event value.
                            dataIntValue != null && intValue == dataIntValue
                        }

                        property is DoubleProperty && propertyData is IgnorableDoubleProperty -> {
                            property.value == propertyData.value
                        }

                        property is StringProperty && propertyData is IgnorableStringProperty -> {
                            property.value == propertyData.value
                        }

                        property is ObjectProperty && propertyData is IgnorableObjectProperty -> {
                            propertiesMatch(property.properties, propertyData.properties)
                        }

                        property is ArrayProperty && propertyData is IgnorableArrayProperty -> {
                            val dataObjects = propertyData.objects

                            // A saved array with no object list never matches unless it is marked
                            // ignored. Arrays must line up element by element, so [A, B] against
                            // saved [B, A] fails.
                            if (dataObjects == null || property.objects.size != dataObjects.size) {
                                false
                            } else {
                                // Once one element fails, the fold keeps false and does not
                                // recurse into the remaining elements.
                                property.objects.foldIndexed(true) { index, areEquals, objectSet ->
                                    if (!areEquals) {
                                        false
                                    } else propertiesMatch(objectSet, dataObjects[index])
                                }
                            }
                        }

                        else -> false
                    }
                }

                return setsAreEquals
            }

            // Reached when at least one side is null. Only null against null is a match, so null
            // against an empty set is false.
            return eventProperties == null && trackingInfoProperties == null
        }
    }
}
