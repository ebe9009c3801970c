/*
 * Each concrete card is a data class with a generated Moshi adapter that matches JSON keys by the
 * names in @Json, not by the property names. A non-null property without a default must be present
 * and non-null in the JSON, or reading fails; a nullable one may be absent and then becomes null.
 * burnAfterReading is the only property with a default, false, which is used when the key is
 * absent. All five concrete cards share id, name, source, rcmd, image, action, burnAfterReading,
 * validityPeriod, categoryIds and trackingAudiences, and differ only in the fields around them.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The cards of the explore modules, as their generated adapters read and write them. A module
 * says which kind its cards are (its "cardsType"), so cards carry no type of their own.
 */
sealed class CardDto {

    /**
     * Adds only an optional media to the shared fields. categoryIds is required, though an empty
     * array satisfies it.
     */
    @JsonClass(generateAdapter = true)
    data class ImageCardDto(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "source") val source: String?,
        @Json(name = "rcmd") val rcmd: String?,
        @Json(name = "image") val image: ImageDto,
        @Json(name = "media") val media: MediaDto?,
        @Json(name = "action") val action: ActionDto,
        @Json(name = "burnAfterReading") val burnAfterReading: Boolean = false,
        @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
        @Json(name = "categoryIds") val categoryIds: List<String>,
        @Json(name = "trackingAudiences") val trackingAudiences: String?
    ) : CardDto()

    /**
     * Title, description and price are required strings, while secondaryTitle and priceDescription
     * may be absent. The price is kept as the text sent, so nothing here parses it as a number.
     */
    @JsonClass(generateAdapter = true)
    data class TariffCardDto(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "source") val source: String?,
        @Json(name = "rcmd") val rcmd: String?,
        @Json(name = "image") val image: ImageDto,
        @Json(name = "action") val action: ActionDto,
        @Json(name = "title") val title: String,
        @Json(name = "secondaryTitle") val secondaryTitle: String?,
        @Json(name = "description") val description: String,
        @Json(name = "price") val price: String,
        @Json(name = "priceDescription") val priceDescription: String?,
        @Json(name = "burnAfterReading") val burnAfterReading: Boolean = false,
        @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
        @Json(name = "categoryIds") val categoryIds: List<String>,
        @Json(name = "trackingAudiences") val trackingAudiences: String?
    ) : CardDto()

    /**
     * Groups the three kinds shown in a carousel. It adds no fields of its own, but each of its
     * subclasses declares a required title.
     */
    sealed class CarouselCardDto : CardDto() {

        // Unlike TariffCardDto, secondaryTitle is required here, and so is body. link is optional
        // and separate from the required action.
        @JsonClass(generateAdapter = true)
        data class FeaturedCardDto(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "source") val source: String?,
            @Json(name = "rcmd") val rcmd: String?,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "media") val media: MediaDto?,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "secondaryTitle") val secondaryTitle: String,
            @Json(name = "body") val body: String,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "link") val link: LinkDto?,
            @Json(name = "burnAfterReading") val burnAfterReading: Boolean = false,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "categoryIds") val categoryIds: List<String>,
            @Json(name = "trackingAudiences") val trackingAudiences: String?
        ) : CarouselCardDto()

        // price is required even when an offer is present. The offer's values arrive nested in
        // OfferDto rather than as fields of the card.
        @JsonClass(generateAdapter = true)
        data class ProductCardDto(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "source") val source: String?,
            @Json(name = "rcmd") val rcmd: String?,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "secondaryTitle") val secondaryTitle: String,
            @Json(name = "price") val price: String,
            @Json(name = "offer") val offer: OfferDto?,
            @Json(name = "description") val description: String?,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "burnAfterReading") val burnAfterReading: Boolean = false,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "categoryIds") val categoryIds: List<String>,
            @Json(name = "trackingAudiences") val trackingAudiences: String?
        ) : CarouselCardDto() {

            // All three fields are nullable, so an empty offer object reads as OfferDto(null,
            // null, null), which differs from offer being absent or null. CardData.ProductCardData
            // holds the same three values as flat fields.
            @JsonClass(generateAdapter = true)
            data class OfferDto(
                @Json(name = "priceWithoutOffer") val priceWithoutOffer: String?,
                @Json(name = "text") val text: String?,
                @Json(name = "discount") val discount: String?
            )
        }

        // rating is read as an optional MediaRatingDto, but CardData.MediaCardData has no rating
        // field, so that type does not carry it.
        @JsonClass(generateAdapter = true)
        data class MediaCardDto(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "source") val source: String?,
            @Json(name = "rcmd") val rcmd: String?,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "title") val title: String,
            @Json(name = "description") val description: String?,
            @Json(name = "rating") val rating: MediaRatingDto?,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "burnAfterReading") val burnAfterReading: Boolean = false,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "categoryIds") val categoryIds: List<String>,
            @Json(name = "trackingAudiences") val trackingAudiences: String?
        ) : CarouselCardDto()
    }
}
