package com.elrefen.inappmessages.domain.model

/** An in-app message: a module to show, or a url to open. */
sealed class Message(
    open val id: String,
    open val trackingKey: String,
    open val trackingContent: MessageTrackingContent,
    open val location: MessageLocation
)

/** A message shown by the in-app message screen from its module. */
sealed class ModuleMessage(
    override val id: String,
    override val trackingKey: String,
    override val trackingContent: MessageTrackingContent,
    override val location: MessageLocation,
    open val module: Module
) : Message(id, trackingKey, trackingContent, location)

fun Module.toModuleMessage(
    id: String,
    trackingKey: String,
    trackingContent: MessageTrackingContent,
    location: MessageLocation
): ModuleMessage = when (this) {
    is CarouselModule -> CarouselMessage(id, trackingKey, trackingContent, location, this)
}

/** An action that does nothing (one the app can't map). */
object NoAction : Action()
