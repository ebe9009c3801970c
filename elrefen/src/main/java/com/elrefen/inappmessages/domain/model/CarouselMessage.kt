/*
 * A module message whose module is narrowed to CarouselModule; each property overrides the
 * ModuleMessage one and is passed to its constructor.
 */
package com.elrefen.inappmessages.domain.model

data class CarouselMessage(
    override val id: String,
    override val trackingKey: String,
    override val trackingContent: MessageTrackingContent,
    override val location: MessageLocation,
    override val module: CarouselModule
) : ModuleMessage(id, trackingKey, trackingContent, location, module)
