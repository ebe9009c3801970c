/*
 * The backend message model and its conversion to the stored data objects of the lib package. Each
 * DTO maps field by field to its DO. The sealed image and action types map their fallback objects
 * to the shared fallbacks, and a message keeps a module only when it is a carousel.
 */
package com.elrefen.inappmessages.network.model

import com.elrefen.inappmessages.lib.ActionDO
import com.elrefen.inappmessages.lib.CallToActionDO
import com.elrefen.inappmessages.lib.CardDO
import com.elrefen.inappmessages.lib.CarouselModuleDO
import com.elrefen.inappmessages.lib.FallbackAction
import com.elrefen.inappmessages.lib.FallbackImageDO
import com.elrefen.inappmessages.lib.ImageDO
import com.elrefen.inappmessages.lib.LottieImageDO
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.inappmessages.lib.StaticImageDO
import com.elrefen.inappmessages.lib.UrlActionDO

/** An in-app message as the backend sends it; its module, image and action types are read by "type". */
data class MessageDTO(
    val id: String,
    val trackingKey: String,
    val trackingContentCategory: String?,
    val trackingContentGroup: String?,
    val location: String,
    val module: ModuleDTO?,
    val url: String?
) {
    /** The stored form; null when the message has neither a module the app knows nor a url. */
    fun toDataObject(): MessageDO? {
        // A FallbackModuleDTO or a null module fails the cast and gives null here.
        val module = (module as? CarouselModuleDTO)?.toDataObject()
        // Example: a fallback module with a url still gives a MessageDO, with a null module; a
        // fallback module with no url drops the whole message.
        if (module == null && url == null) return null
        return MessageDO(id, trackingKey, trackingContentCategory, trackingContentGroup, location, module, url)
    }
}

sealed class ModuleDTO

data class CarouselModuleDTO(
    val closeable: Boolean,
    val defaultNavigationAction: CallToActionDTO?,
    val callToAction: CallToActionDTO,
    val secondaryNavigationAction: CallToActionDTO?,
    val secondaryCallToAction: CallToActionDTO?,
    val cards: List<CardDTO>
) : ModuleDTO() {
    /**
     * Optional actions stay null, the required callToAction is always converted, and the cards are
     * converted in order.
     */
    fun toDataObject() = CarouselModuleDO(closeable, defaultNavigationAction?.toDataObject(), callToAction.toDataObject(),
        secondaryNavigationAction?.toDataObject(), secondaryCallToAction?.toDataObject(), cards.map { it.toDataObject() })
}

object FallbackModuleDTO : ModuleDTO()

data class CallToActionDTO(val text: String, val action: ActionDTO?, val type: String?, val keepOpen: Boolean?) {
    /**
     * A missing action stays null, and type and keepOpen pass through unchanged, with no defaults.
     */
    fun toDataObject() = CallToActionDO(text, action?.toDataObject(), type, keepOpen)
}

data class CardDTO(val title: String, val description: String?, val listItems: List<String>?, val image: ImageDTO) {
    fun toDataObject() = CardDO(title, description, listItems, image.toDataObject())
}

sealed class ActionDTO {
    /**
     * The when is exhaustive over the sealed subclasses, so a new ActionDTO subtype must be added
     * here for this to compile.
     */
    fun toDataObject(): ActionDO = when (this) {
        is UrlActionDTO -> UrlActionDO(url, title)
        FallbackActionDTO -> FallbackAction
    }
}

data class UrlActionDTO(val url: String, val title: String?) : ActionDTO()

object FallbackActionDTO : ActionDTO()

sealed class ImageDTO {
    fun toDataObject(): ImageDO = when (this) {
        is LottieImageDTO -> LottieImageDO(url, alt)
        is StaticImageDTO -> StaticImageDO(url, alt)
        FallbackImageDTO -> FallbackImageDO
    }
}

data class LottieImageDTO(val url: String, val alt: String?) : ImageDTO()

data class StaticImageDTO(val url: String, val alt: String?) : ImageDTO()

object FallbackImageDTO : ImageDTO()
