/*
 * Moshi model of an explore detail's content. Its only branch is loyalty content, split into four
 * data classes with identical fields plus one object for unknown types. Each data class fixes its
 * type label through the parent constructor rather than reading it from the JSON. The repository
 * mapper turns all four into one data type and differs only in the loyalty type it records. For
 * the unknown object, the mapper throws instead.
 */
package com.elrefen.explore.detail.network

import com.elrefen.explore.content.network.ImageDto
import com.elrefen.explore.content.network.ValidityPeriodDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content of an explore detail. Loyalty content is told apart by its "type"; an unknown type
 * decodes to [LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto].
 */
sealed class DetailContentDto {

    /**
     * The type property is set only by the subclass constructors, so a decoded instance's type
     * comes from its class. For example, every VoucherLoyaltyDetailContentDto reports "voucher".
     */
    sealed class LoyaltyDetailContentDto(@Json(name = "type") val type: String) : DetailContentDto() {

        /**
         * Generated adapter: a missing non-null field such as id, title, image or action fails
         * decoding. Missing validityPeriod, tag, links, legalGrounds or highlightedInfo decode as
         * null.
         */
        @JsonClass(generateAdapter = true)
        data class ExperienceLoyaltyDetailContentDto(
            @Json(name = "id") val id: String,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "subscribed") val subscribed: Boolean,
            @Json(name = "category") val category: String,
            @Json(name = "name") val name: String,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "preTitle") val preTitle: String,
            @Json(name = "description") val description: String,
            @Json(name = "text") val text: String,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "links") val links: List<LinkDto>?,
            @Json(name = "legalGrounds") val legalGrounds: LinkDto?,
            @Json(name = "highlightedInfo") val highlightedInfo: List<HighlightedItemDto>?
        ) : LoyaltyDetailContentDto("experience")

        /**
         * Same fields as the experience content; only the label "voucher" differs.
         */
        @JsonClass(generateAdapter = true)
        data class VoucherLoyaltyDetailContentDto(
            @Json(name = "id") val id: String,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "subscribed") val subscribed: Boolean,
            @Json(name = "category") val category: String,
            @Json(name = "name") val name: String,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "preTitle") val preTitle: String,
            @Json(name = "description") val description: String,
            @Json(name = "text") val text: String,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "links") val links: List<LinkDto>?,
            @Json(name = "legalGrounds") val legalGrounds: LinkDto?,
            @Json(name = "highlightedInfo") val highlightedInfo: List<HighlightedItemDto>?
        ) : LoyaltyDetailContentDto("voucher")

        /**
         * Same fields again, labelled "informative".
         */
        @JsonClass(generateAdapter = true)
        data class InformativeLoyaltyDetailContentDto(
            @Json(name = "id") val id: String,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "subscribed") val subscribed: Boolean,
            @Json(name = "category") val category: String,
            @Json(name = "name") val name: String,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "preTitle") val preTitle: String,
            @Json(name = "description") val description: String,
            @Json(name = "text") val text: String,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "links") val links: List<LinkDto>?,
            @Json(name = "legalGrounds") val legalGrounds: LinkDto?,
            @Json(name = "highlightedInfo") val highlightedInfo: List<HighlightedItemDto>?
        ) : LoyaltyDetailContentDto("informative")

        /**
         * Same fields; note that the label is camel case, "discountCode".
         */
        @JsonClass(generateAdapter = true)
        data class DiscountCodeLoyaltyDetailContentDto(
            @Json(name = "id") val id: String,
            @Json(name = "validityPeriod") val validityPeriod: ValidityPeriodDto?,
            @Json(name = "subscribed") val subscribed: Boolean,
            @Json(name = "category") val category: String,
            @Json(name = "name") val name: String,
            @Json(name = "tag") val tag: String?,
            @Json(name = "title") val title: String,
            @Json(name = "preTitle") val preTitle: String,
            @Json(name = "description") val description: String,
            @Json(name = "text") val text: String,
            @Json(name = "image") val image: ImageDto,
            @Json(name = "action") val action: ActionDto,
            @Json(name = "links") val links: List<LinkDto>?,
            @Json(name = "legalGrounds") val legalGrounds: LinkDto?,
            @Json(name = "highlightedInfo") val highlightedInfo: List<HighlightedItemDto>?
        ) : LoyaltyDetailContentDto("discountCode")

        /**
         * A fieldless singleton. Mapping it to repository data throws GenericException, so it
         * never reaches the screen.
         */
        object UnknownLoyaltyDetailContentDto : LoyaltyDetailContentDto("unknown")
    }
}
