package com.elrefen.inappmessages.storage

import com.elrefen.inappmessages.lib.FallbackAction
import com.elrefen.inappmessages.lib.FallbackImageDO
import com.elrefen.inappmessages.domain.model.NoAction

import com.elrefen.inappmessages.domain.model.Action
import com.elrefen.inappmessages.domain.model.CallToAction
import com.elrefen.inappmessages.domain.model.CallToActionType
import com.elrefen.inappmessages.domain.model.Card
import com.elrefen.inappmessages.domain.model.CarouselModule
import com.elrefen.inappmessages.domain.model.Image
import com.elrefen.inappmessages.domain.model.ImageType
import com.elrefen.inappmessages.domain.model.IntentAction
import com.elrefen.inappmessages.domain.model.IntentTypes
import com.elrefen.inappmessages.domain.model.Message
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.MessageTrackingContent
import com.elrefen.inappmessages.domain.model.Module
import com.elrefen.inappmessages.domain.model.ModuleMessage
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.domain.model.UrlAction
import com.elrefen.inappmessages.domain.model.UrlMessage
import com.elrefen.inappmessages.domain.model.toModuleMessage
import com.elrefen.inappmessages.lib.ActionDO
import com.elrefen.inappmessages.lib.CallToActionDO
import com.elrefen.inappmessages.lib.CardDO
import com.elrefen.inappmessages.lib.CarouselModuleDO
import com.elrefen.inappmessages.lib.DrawableImageDO
import com.elrefen.inappmessages.lib.ImageDO
import com.elrefen.inappmessages.lib.IntentActionDO
import com.elrefen.inappmessages.lib.LottieImageDO
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.inappmessages.lib.ModuleDO
import com.elrefen.inappmessages.lib.StaticImageDO
import com.elrefen.inappmessages.lib.UrlActionDO

/**
 * Only one of module and url is filled, chosen by the message's subtype; any other Message subtype
 * stores neither.
 */
internal fun Message.toDO(): MessageDO = MessageDO(
    id = id,
    trackingKey = trackingKey,
    trackingContentCategory = trackingContent.contentCategory,
    trackingContentGroup = trackingContent.contentGroup,
    location = location.sectionName,
    module = (this as? ModuleMessage)?.module?.toDO(),
    url = (this as? UrlMessage)?.url
)

/**
 * Returns null when there is neither a module that maps nor a url. A module that fails to map
 * falls back to the url, if one is stored.
 */
internal fun MessageDO.toDomain(): Message? {
    val location = MessageLocation.getSectionByName(location)
    val module = module?.toDomain()
    val url = url
    val trackingContent = MessageTrackingContent(
        contentCategory = trackingContentCategory,
        contentGroup = trackingContentGroup
    )
    // The mapped module wins when both are present, so a stored url is then ignored.
    return when {
        module == null && url != null -> UrlMessage(
            id,
            trackingKey,
            trackingContent,
            location,
            url
        )
        module != null -> module.toModuleMessage(
            id,
            trackingKey,
            trackingContent,
            location
        )
        else -> null
    }
}

/**
 * One card that cannot be mapped drops the whole module, through the non-local return inside map.
 * Module types other than carousel map to null.
 */
internal fun ModuleDO.toDomain(): Module? = when (val moduleDO = this) {
    is CarouselModuleDO -> CarouselModule(
        closeable = moduleDO.closeable,
        defaultNavigationAction = moduleDO.defaultNavigationAction?.toDomain(),
        callToAction = moduleDO.callToAction.toDomain(),
        secondaryNavigationAction = moduleDO.secondaryNavigationAction?.toDomain(),
        secondaryCallToAction = moduleDO.secondaryCallToAction?.toDomain(),
        cards = moduleDO.cards.map { it.toDomain() ?: return null }
    )
    else -> null
}

/**
 * There is no else branch, so this when must cover every Module subtype; a new subtype needs a
 * branch here.
 */
internal fun Module.toDO(): ModuleDO = when (val moduleDomain = this) {
    is CarouselModule -> CarouselModuleDO(
        closeable = moduleDomain.closeable,
        defaultNavigationAction = moduleDomain.defaultNavigationAction?.toDO(),
        callToAction = moduleDomain.callToAction.toDO(),
        secondaryNavigationAction = moduleDomain.secondaryNavigationAction?.toDO(),
        secondaryCallToAction = moduleDomain.secondaryCallToAction?.toDO(),
        cards = moduleDomain.cards.map { it.toDO() }
    )
}

/**
 * Intent types other than "permissions" become NoAction rather than failing the message.
 */
internal fun ActionDO.toDomain(): Action = when (val actionDO = this) {
    is UrlActionDO -> UrlAction(
        url = actionDO.url,
        title = actionDO.title
    )
    is IntentActionDO -> when (actionDO.intentType) {
        "permissions" -> IntentAction(IntentTypes.PERMISSIONS)
        else -> NoAction // If action cannot be mapped ignore it
    }
    // Any other action type is ignored.
    else -> NoAction
}

/**
 * URL actions and permissions intent actions are written as themselves; any other kind is stored
 * as FallbackAction.
 */
internal fun Action.toDO(): ActionDO = when (val action = this) {
    is UrlAction -> UrlActionDO(
        url = action.url,
        title = action.title
    )
    is IntentAction -> if (action == IntentAction(IntentTypes.PERMISSIONS)) {
        IntentActionDO(intentType = "permissions")
    } else {
        FallbackAction
    }
    else -> FallbackAction
}

internal fun CallToAction.toDO(): CallToActionDO = CallToActionDO(
    text = text,
    action = action?.toDO(),
    type = type.toDO(),
    keepOpen = keepOpen
)

/**
 * These strings must match the ones read back by callToActionTypeFromDOString.
 */
internal fun CallToActionType.toDO(): String = when (this) {
    CallToActionType.BUTTON -> "button"
    CallToActionType.LINK -> "link"
}

/**
 * A missing keepOpen is read as false.
 */
internal fun CallToActionDO.toDomain(): CallToAction = CallToAction(
    text = text,
    action = action?.toDomain(),
    type = callToActionTypeFromDOString(type),
    keepOpen = keepOpen ?: false
)

/**
 * Anything other than "link", including null or an unknown value, becomes BUTTON.
 */
internal fun callToActionTypeFromDOString(type: String?): CallToActionType =
    if (type == "link") CallToActionType.LINK else CallToActionType.BUTTON

/**
 * A card whose image cannot be mapped is null, which in turn drops its module.
 */
internal fun CardDO.toDomain(): Card? { return Card(
    title = title,
    description = description,
    listItems = listItems,
    image = image.toDomain() ?: return null
) }

internal fun Card.toDO(): CardDO = CardDO(
    title = title,
    description = description,
    listItems = listItems,
    image = image.toDO()
)

/**
 * Exhaustive without else, so every ImageDO subtype needs a branch. A drawable's name is carried
 * in the url field.
 */
internal fun ImageDO.toDomain(): Image? = when (val imageDO = this) {
    is LottieImageDO -> Image(
        type = ImageType.LOTTIE,
        url = imageDO.url,
        alt = imageDO.alt
    )
    is StaticImageDO -> Image(
        type = ImageType.STATIC,
        url = imageDO.url,
        alt = imageDO.alt
    )
    is DrawableImageDO -> Image(
        type = ImageType.DRAWABLE,
        url = imageDO.name,
        alt = imageDO.alt
    )
    // Unknown image types are ignored.
    is FallbackImageDO -> null
}

internal fun Image.toDO(): ImageDO = when (type) {
    ImageType.LOTTIE -> LottieImageDO(
        url = url,
        alt = alt
    )
    ImageType.STATIC -> StaticImageDO(
        url = url,
        alt = alt
    )
    ImageType.DRAWABLE -> DrawableImageDO(
        name = url,
        alt = alt
    )
}

/**
 * A null trackingData leaves both trackingLabel and trackingToken null.
 */
internal fun PushInAppMessageId.toDO() = PushMessageDO(
    id = id,
    notificationId = notificationId,
    notificationTag = notificationTag,
    trackingLabel = trackingData?.label,
    trackingToken = trackingData?.token
)
