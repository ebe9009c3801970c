package com.elrefen.medallia.data.network

/** The backend's Medallia config; expirationDate is an ISO date-time. */
data class MedalliaResponse(
    val isEnabled: Boolean,
    val expirationDate: String,
    val medalliaConfig: MedalliaConfigDto?
)

data class MedalliaConfigDto(
    val userId: String,
    val trackingMappings: List<TrackingMappingDto>
)

/** customParameters: parameter name to value, sent to Medallia when the tracking info matches. */
data class TrackingMappingDto(
    val trackingInfo: TrackingInfoDto,
    val customParameters: Map<String, String>
)

data class TrackingInfoDto(
    val screenName: String,
    val trackingEvent: TrackingEventDto?
)

data class TrackingEventDto(
    val name: String,
    val properties: List<EventPropertyDto>
)

/** A property value, sent wrapped as {"value": ...}. */
data class PropertyValueDto<T>(val value: T?)

/** An event property ("ignore": matches any value, false when absent); its "type" field chooses the subclass. */
sealed class EventPropertyDto

sealed class KnownEventPropertyDto<T> : EventPropertyDto() {
    abstract val name: String
    abstract val value: PropertyValueDto<T>?
    abstract val ignore: Boolean
}

data class IntPropertyDto(override val name: String, override val value: PropertyValueDto<Int>?, override val ignore: Boolean = false) :
    KnownEventPropertyDto<Int>()

data class DoublePropertyDto(override val name: String, override val value: PropertyValueDto<Double>?, override val ignore: Boolean = false) :
    KnownEventPropertyDto<Double>()

data class StringPropertyDto(override val name: String, override val value: PropertyValueDto<String>?, override val ignore: Boolean = false) :
    KnownEventPropertyDto<String>()

data class ObjectPropertyDto(
    override val name: String,
    override val value: PropertyValueDto<List<EventPropertyDto>>?,
    override val ignore: Boolean = false
) : KnownEventPropertyDto<List<EventPropertyDto>>()

data class ArrayPropertyDto(
    override val name: String,
    override val value: PropertyValueDto<List<List<EventPropertyDto>>>?,
    override val ignore: Boolean = false
) : KnownEventPropertyDto<List<List<EventPropertyDto>>>()

/** A property of a type this app does not know. */
object UnknownEventPropertyDto : EventPropertyDto()
