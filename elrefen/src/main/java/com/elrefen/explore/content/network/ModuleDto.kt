/*
 * Models the content modules decoded from JSON as a sealed hierarchy. A module is a banner, a
 * carousel, a list or the unknown fallback, and carousels and lists branch again by cards type.
 * Each concrete data class holds a name, links and a typed list of cards, or one optional card for
 * a banner. Each level has an "unknown" object with no fields. Because the hierarchy is sealed, a
 * `when` over it can be exhaustive.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each subclass passes its tag here. It is a plain parameter, not a val, so no instance keeps it.
 */
sealed class ModuleDto(
    @Json(name = "type") type: String
) {

    /**
     * The banner's one card is nullable and may be null, but the name and links are required.
     */
    @JsonClass(generateAdapter = true)
    data class BannerDto(
        @Json(name = "name") val name: String,
        @Json(name = "card") val card: CardDto.ImageCardDto?,
        @Json(name = "links") val links: List<LinkDto>
    ) : ModuleDto("banner")

    /**
     * The cards type picks which card class the cards list holds: "feature", "media" or "product".
     */
    sealed class CarouselDto(
        @Json(name = "cardsType") cardsType: String
    ) : ModuleDto("carousel") {

        /**
         * When the JSON omits isTopFeaturedCarousel, the default of false applies.
         */
        @JsonClass(generateAdapter = true)
        data class FeaturedCarouselDto(
            @Json(name = "name") val name: String,
            @Json(name = "title") val title: String?,
            @Json(name = "cards") val cards: List<CardDto.CarouselCardDto.FeaturedCardDto>,
            @Json(name = "links") val links: List<LinkDto>,
            @Json(name = "isTopFeaturedCarousel") val isTopFeaturedCarousel: Boolean = false,
        ) : CarouselDto("feature")

        @JsonClass(generateAdapter = true)
        data class MediaCarouselDto(
            @Json(name = "name") val name: String,
            @Json(name = "title") val title: String?,
            @Json(name = "cards") val cards: List<CardDto.CarouselCardDto.MediaCardDto>,
            @Json(name = "links") val links: List<LinkDto>
        ) : CarouselDto("media")

        @JsonClass(generateAdapter = true)
        data class ProductCarouselDto(
            @Json(name = "name") val name: String,
            @Json(name = "title") val title: String?,
            @Json(name = "cards") val cards: List<CardDto.CarouselCardDto.ProductCardDto>,
            @Json(name = "links") val links: List<LinkDto>
        ) : CarouselDto("product")

        /**
         * Carousel whose cards type is "unknown".
         */
        object UnknownCarouselDto : CarouselDto("unknown")
    }

    sealed class ListDto(
        @Json(name = "cardsType") cardsType: String
    ) : ModuleDto("list") {

        /**
         * This is the only list variant with content, and its cards are tariff cards.
         */
        @JsonClass(generateAdapter = true)
        data class TariffsListDto(
            @Json(name = "name") val name: String,
            @Json(name = "title") val title: String?,
            @Json(name = "cards") val cards: List<CardDto.TariffCardDto>,
            @Json(name = "links") val links: List<LinkDto>
        ) : ListDto("list")

        /**
         * List whose cards type is "unknown".
         */
        object UnknownListDto : ListDto("unknown")
    }

    /**
     * Module whose type is "unknown".
     */
    object UnknownModuleDto : ModuleDto("unknown")

    /**
     * The companion is empty, but it lets extensions be declared on ModuleDto.Companion and called
     * as ModuleDto.x.
     */
    companion object
}
