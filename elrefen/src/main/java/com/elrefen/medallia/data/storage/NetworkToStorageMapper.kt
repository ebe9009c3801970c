/*
 * Converts the network response into storage objects, walking down from config to tracking
 * mappings, info, event and properties. Each step returns null when something beneath it cannot be
 * converted, and that null travels upward until mapNotNull drops the mapping. A single unknown
 * property anywhere, even nested in an object or array, removes its whole tracking mapping, while
 * missing values only give objects with null content.
 */
package com.elrefen.medallia.data.storage

import com.elrefen.medallia.data.network.ArrayPropertyDto
import com.elrefen.medallia.data.network.DoublePropertyDto
import com.elrefen.medallia.data.network.EventPropertyDto
import com.elrefen.medallia.data.network.IntPropertyDto
import com.elrefen.medallia.data.network.KnownEventPropertyDto
import com.elrefen.medallia.data.network.MedalliaConfigDto
import com.elrefen.medallia.data.network.MedalliaResponse
import com.elrefen.medallia.data.network.ObjectPropertyDto
import com.elrefen.medallia.data.network.StringPropertyDto
import com.elrefen.medallia.data.network.TrackingEventDto
import com.elrefen.medallia.data.network.TrackingInfoDto
import com.elrefen.medallia.data.network.TrackingMappingDto
import com.elrefen.medallia.data.network.UnknownEventPropertyDto

/**
 * Flags and expiration date are copied as they are; a missing config stays null rather than
 * failing.
 */
internal fun MedalliaResponse.toMedalliaConfigDo() = MedalliaDo(
        isEnabled = isEnabled,
        expirationDate = expirationDate,
        medalliaConfig = medalliaConfig?.toMedalliaConfigDo()
)

/**
 * Mappings whose conversion gives null are left out, so the list may be shorter than the response,
 * even empty.
 */
internal fun MedalliaConfigDto.toMedalliaConfigDo() = MedalliaConfigDo(
        userId = userId,
        trackingMapping = trackingMappings.mapNotNull { it.toTrackingMappingDo() }
)

/**
 * Null when the tracking info cannot be converted; custom parameters are copied key for key and
 * never cause a failure.
 */
private fun TrackingMappingDto.toTrackingMappingDo() =
        trackingInfo.toTrackingInfoDo()?.let { TrackingMappingDo(
                trackingInfo = it,
                customParameters = customParameters.map { parameter ->
                        CustomParameterDo(key = parameter.key, value = parameter.value)
                }
        ) }

/**
 * An absent event is allowed and gives info with only the screen name, but an event that fails to
 * convert makes the whole info null.
 */
private fun TrackingInfoDto.toTrackingInfoDo() =
        if (trackingEvent == null) {
                TrackingInfoDo(
                        screenName = screenName,
                        trackingEvent = null
                )
        } else {
                trackingEvent.toTrackingEventDo()?.let { trackingEventDo ->
                        TrackingInfoDo(
                                screenName = screenName,
                                trackingEvent = trackingEventDo
                        )
                }
        }

/**
 * Null if any property fails, so an event is kept only with its full property list.
 */
private fun TrackingEventDto.toTrackingEventDo() =
        properties.toEventPropertyDoList()?.let { TrackingEventDo(name = name, properties = it) }

// Returns null as soon as one property cannot be mapped.
private fun List<EventPropertyDto>.toEventPropertyDoList(): ArrayList<EventPropertyDo<*>>? {
        val result = arrayListOf<EventPropertyDo<*>>()
        for (property in this) {
                // Unknown properties always fail, while the scalar types never do. Example: [Int,
                // Object{String, Unknown}] fails in the inner list, so the object branch is null
                // and this outer list returns null too.
                result.add(
                        when (property) {
                                is UnknownEventPropertyDto -> null
                                is IntPropertyDto -> property.toEventPropertyDo(
                                        IntPropertyDo::invoke)
                                is DoublePropertyDto -> property.toEventPropertyDo(
                                        DoublePropertyDo::invoke)
                                is StringPropertyDto -> property.toEventPropertyDo(
                                        ::StringPropertyDo)
                                is ObjectPropertyDto -> property.value?.value.let { value ->
                                        if (value == null) {
                                                // A missing object value is not a failure: the
                                                // object is kept with null properties.
                                                ObjectPropertyDo(
                                                        name = property.name,
                                                        properties = null,
                                                        ignore = property.ignore
                                                )
                                        } else {
                                                // The nested list goes through this same function,
                                                // and its failure fails the enclosing list.
                                                value.toEventPropertyDoList()
                                                        ?.let { properties ->
                                                                ObjectPropertyDo(
                                                                        name = property.name,
                                                                        properties = properties,
                                                                        ignore = property.ignore
                                                                )
                                                        }
                                        }
                                }
                                is ArrayPropertyDto -> property.toArrayPropertyDo()
                        } ?: return null
                )
        }
        return result
}

/**
 * Unwraps the value holder, giving a null value when the holder is missing, and passes name, value
 * and ignore to the factory, whose result is never null.
 */
private fun <T> KnownEventPropertyDto<T>.toEventPropertyDo(
        func: (name: String, value: T?, ignore: Boolean?) -> EventPropertyDo<T>) =
        func(name, value?.value, ignore)

/**
 * An array whose value is missing keeps null objects, but every present element must convert
 * fully, or the whole array becomes null.
 */
private fun ArrayPropertyDto.toArrayPropertyDo(): ArrayPropertyDo? {
        val value = value?.value
        if (value == null) {
                return ArrayPropertyDo(
                        name = name,
                        objects = null,
                        ignore = ignore
                )
        }
        val mapped = arrayListOf<ArrayList<EventPropertyDo<*>>>()
        for (properties in value) {
                mapped.add(properties.toEventPropertyDoList() ?: return null)
        }
        return ArrayPropertyDo(
                name = name,
                objects = mapped,
                ignore = ignore
        )
}
