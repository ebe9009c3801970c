/*
 * Mirrors the network cards of CardDto as plain data classes without JSON annotations, one per DTO
 * kind, with the same carousel branch. burnAfterReading has no counterpart here, and
 * ProductCardData holds the offer's three values flat. Since every shared property is abstract on
 * the sealed root, code holding any CardData can read them without branching on the kind, and a
 * when over the kinds is exhaustive without an else.
 */
package com.elrefen.explore.content.repository

/**
 * A card of the explore feed. A module says which kind its cards are; every kind has what
 * tracking reads (id, name, source, rcmd, validity, audiences) and the action it opens.
 */
sealed class CardData {
    /**
     * Every kind requires an id. Equality between two cards, as data classes, compares all
     * constructor fields and not only the id.
     */
    abstract val id: String
    abstract val name: String
    abstract val source: String?
    abstract val rcmd: String?
    abstract val image: ImageData
    /**
     * Non-null on every kind, so a card always has some ActionData, possibly NoneActionData or
     * UnknownActionData.
     */
    abstract val action: ActionData
    /**
     * Nullable on every kind, as validityPeriod is optional in every DTO.
     */
    abstract val validityPeriod: ValidityPeriodData?
    abstract val categoryIds: List<String>
    abstract val trackingAudiences: String?

    data class ImageCardData(
        override val id: String,
        override val name: String,
        override val source: String?,
        override val rcmd: String?,
        override val image: ImageData,
        override val action: ActionData,
        override val validityPeriod: ValidityPeriodData?,
        override val categoryIds: List<String>,
        override val trackingAudiences: String?
    ) : CardData()

    /**
     * Has a title but sits outside the carousel branch, so it cannot be reached through
     * CarouselCardData. secondaryTitle and priceDescription may be null, while description and
     * price may not.
     */
    data class TariffCardData(
        override val id: String,
        override val name: String,
        override val source: String?,
        override val rcmd: String?,
        override val image: ImageData,
        override val action: ActionData,
        val title: String,
        val secondaryTitle: String?,
        val description: String,
        val price: String,
        val priceDescription: String?,
        override val validityPeriod: ValidityPeriodData?,
        override val categoryIds: List<String>,
        override val trackingAudiences: String?
    ) : CardData()

    /**
     * Adds only an abstract title, so carousel code can read a title from any of its three kinds
     * without checking which one it holds.
     */
    sealed class CarouselCardData : CardData() {
        abstract val title: String

        // secondaryTitle and body are required, and link is an optional value kept beside the
        // required action.
        data class FeaturedCardData(
            override val id: String,
            override val name: String,
            override val source: String?,
            override val rcmd: String?,
            override val image: ImageData,
                val tag: String?,
            override val title: String,
            val secondaryTitle: String,
            val body: String,
            override val action: ActionData,
            val link: LinkData?,
            override val validityPeriod: ValidityPeriodData?,
            override val categoryIds: List<String>,
            override val trackingAudiences: String?
        ) : CarouselCardData()

        // priceWithoutOffer, offerText and discount are each nullable. An offer with only some
        // values keeps the others null, and a card without an offer has all three null, so these
        // two cases cannot be told apart from this type.
        data class ProductCardData(
            override val id: String,
            override val name: String,
            override val source: String?,
            override val rcmd: String?,
            override val image: ImageData,
            val tag: String?,
            override val title: String,
            val secondaryTitle: String,
            val price: String,
            val priceWithoutOffer: String?,
            val offerText: String?,
            val discount: String?,
            val description: String?,
            override val action: ActionData,
            override val validityPeriod: ValidityPeriodData?,
            override val categoryIds: List<String>,
            override val trackingAudiences: String?
        ) : CarouselCardData()

        // Has no rating field, unlike MediaCardDto. Likewise, ImageCardData has no media field,
        // although ImageCardDto does.
        data class MediaCardData(
            override val id: String,
            override val name: String,
            override val source: String?,
            override val rcmd: String?,
            override val image: ImageData,
            override val title: String,
            val description: String?,
            override val action: ActionData,
            override val validityPeriod: ValidityPeriodData?,
            override val categoryIds: List<String>,
            override val trackingAudiences: String?
        ) : CarouselCardData()
    }
}
