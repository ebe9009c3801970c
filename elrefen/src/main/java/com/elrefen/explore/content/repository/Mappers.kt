/*
 * Turns the network content types into the repository's data types, one mapper per type. The feed
 * mapper maps each category and module in order. Module mappers call the card and link mappers,
 * and cards and links call the action, image and validity mappers. Each mapper copies fields by
 * position into the matching data type, and nullable inputs stay null through ?. rather than being
 * replaced. Every unknown kind of module collapses into a single data object.
 */
package com.elrefen.explore.content.repository

import com.elrefen.explore.content.network.ActionDto
import com.elrefen.explore.content.network.CardDto
import com.elrefen.explore.content.network.ContentDto
import com.elrefen.explore.content.network.ImageDto
import com.elrefen.explore.content.network.LinkDto
import com.elrefen.explore.content.network.ModuleDto
import com.elrefen.explore.content.network.ValidityPeriodDto

/** The feed as the app shows it, from the backend's (or the stored) content. */
fun ContentDto.toData(): ContentData = ContentData(
    categories.map { CategoryData(it.id, it.name) },
    modules.map { it.toData() }
)

/**
 * Chooses the data type by the module's sealed subtype. A banner without a card gets a null card,
 * and cards and links keep their order.
 */
fun ModuleDto.toData(): ModuleData = when (this) {
    is ModuleDto.BannerDto -> ModuleData.BannerData(name, card?.toData(), links.map { it.toData() })
    is ModuleDto.CarouselDto.FeaturedCarouselDto -> ModuleData.CarouselData.FeaturedCarouselData(
        name, title, cards.map { it.toData() }, links.map { it.toData() }, isTopFeaturedCarousel
    )
    is ModuleDto.CarouselDto.MediaCarouselDto -> ModuleData.CarouselData.MediaCarouselData(
        name, title, cards.map { it.toData() }, links.map { it.toData() }
    )
    is ModuleDto.CarouselDto.ProductCarouselDto -> ModuleData.CarouselData.ProductCarouselData(
        name, title, cards.map { it.toData() }, links.map { it.toData() }
    )
    is ModuleDto.ListDto.TariffsListDto -> ModuleData.TariffsListData(name, title, cards.map { it.toData() }, links.map { it.toData() })
    // The three unknown variants (from carousels, from lists and from the module root) all map to
    // the one UnknownModuleData, so which kind of unknown it was is lost here.
    ModuleDto.CarouselDto.UnknownCarouselDto, ModuleDto.ListDto.UnknownListDto, ModuleDto.UnknownModuleDto -> ModuleData.UnknownModuleData
}

fun CardDto.ImageCardDto.toData() = CardData.ImageCardData(
    id, name, source, rcmd, image.toData(), action.toData(), validityPeriod?.toData(), categoryIds, trackingAudiences
)

fun CardDto.TariffCardDto.toData() = CardData.TariffCardData(
    id, name, source, rcmd, image.toData(), action.toData(), title, secondaryTitle, description, price, priceDescription,
    validityPeriod?.toData(), categoryIds, trackingAudiences
)

fun CardDto.CarouselCardDto.FeaturedCardDto.toData() = CardData.CarouselCardData.FeaturedCardData(
    id, name, source, rcmd, image.toData(), tag, title, secondaryTitle, body, action.toData(), link?.toData(),
    validityPeriod?.toData(), categoryIds, trackingAudiences
)

/**
 * The optional offer is flattened into three arguments. With no offer, the price without offer,
 * the offer text and the discount are all null, while price is passed as is.
 */
fun CardDto.CarouselCardDto.ProductCardDto.toData() = CardData.CarouselCardData.ProductCardData(
    id, name, source, rcmd, image.toData(), tag, title, secondaryTitle, price, offer?.priceWithoutOffer, offer?.text, offer?.discount,
    description, action.toData(), validityPeriod?.toData(), categoryIds, trackingAudiences
)

fun CardDto.CarouselCardDto.MediaCardDto.toData() = CardData.CarouselCardData.MediaCardData(
    id, name, source, rcmd, image.toData(), title, description, action.toData(),
    validityPeriod?.toData(), categoryIds, trackingAudiences
)

/**
 * Detail and terms-and-conditions actions flatten their nested content into plain arguments. None
 * and unknown map to their matching singletons.
 */
fun ActionDto.toData(): ActionData = when (this) {
    is ActionDto.UrlActionDto -> ActionData.UrlActionData(url, title)
    is ActionDto.ResolveUrlActionDto -> ActionData.ResolveUrlActionData(params, title)
    is ActionDto.DetailActionDto -> ActionData.DetailActionData(content.type, content.id, content.title)
    is ActionDto.TermsAndConditionsActionDto -> ActionData.TermsAndConditionsActionData(content.title, content.summary, content.url)
    ActionDto.NoneActionDto -> ActionData.NoneActionData
    ActionDto.UnknownActionDto -> ActionData.UnknownActionData
}

fun LinkDto.toData() = LinkData(id, source, text, action.toData())

/**
 * Private, so only the mappers in this file turn images and validity periods into data.
 */
private fun ImageDto.toData() = ImageData(url, alt)

private fun ValidityPeriodDto.toData() = ValidityPeriodData(fromSeconds, toSeconds, showIndicator)

