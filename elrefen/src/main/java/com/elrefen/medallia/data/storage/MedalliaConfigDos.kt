package com.elrefen.medallia.data.storage

/** The Medallia config as stored; expirationDate is an ISO date-time. */
internal data class MedalliaDo(
    val isEnabled: Boolean,
    val expirationDate: String,
    val medalliaConfig: MedalliaConfigDo?
)

internal data class MedalliaConfigDo(
    val userId: String,
    val trackingMapping: List<TrackingMappingDo>
)

internal data class TrackingMappingDo(
    val trackingInfo: TrackingInfoDo,
    val customParameters: List<CustomParameterDo>
)

internal data class CustomParameterDo(val key: String, val value: String)

internal data class TrackingInfoDo(
    val screenName: String,
    val trackingEvent: TrackingEventDo?
)

internal data class TrackingEventDo(
    val name: String,
    val properties: List<EventPropertyDo<*>>
)

/** A stored event property, labelled by "type"; an ignored one matches any value. */
internal sealed class EventPropertyDo<T> {
    abstract val name: String
    abstract val value: T?
    abstract val ignore: Boolean
}

internal data class IntPropertyDo(override val name: String, override val value: Int?, override val ignore: Boolean) : EventPropertyDo<Int>() {
    companion object {
        operator fun invoke(name: String, value: Int?, ignore: Boolean?) = IntPropertyDo(name, value, ignore ?: false)
    }
}

internal data class DoublePropertyDo(override val name: String, override val value: Double?, override val ignore: Boolean) :
    EventPropertyDo<Double>() {
    companion object {
        operator fun invoke(name: String, value: Double?, ignore: Boolean?) = DoublePropertyDo(name, value, ignore ?: false)
    }
}

internal data class StringPropertyDo(override val name: String, override val value: String?, override val ignore: Boolean) :
    EventPropertyDo<String>() {
    constructor(name: String, value: String?, ignore: Boolean?) : this(name, value, ignore ?: false)
}

/** An object property: its nested properties, null when the config gives none. */
internal data class ObjectPropertyDo(override val name: String, val properties: List<EventPropertyDo<*>>?, override val ignore: Boolean) :
    EventPropertyDo<List<EventPropertyDo<*>>>() {
    override val value get() = properties
}

/** An array property: each object's properties, null when the config gives none. */
internal data class ArrayPropertyDo(override val name: String, val objects: List<List<EventPropertyDo<*>>>?, override val ignore: Boolean) :
    EventPropertyDo<List<List<EventPropertyDo<*>>>>() {
    override val value get() = objects
}

/** A stored property of a type this app does not know. */
internal object UnknownEventPropertyDo : EventPropertyDo<Nothing>() {
    override val name = ""
    override val value = null
    override val ignore = false
}
