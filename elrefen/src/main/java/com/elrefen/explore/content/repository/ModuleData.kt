/*
 * Models each kind of content-screen module as a sealed hierarchy, so a `when` over ModuleData can
 * be exhaustive. Every concrete module except UnknownModuleData carries a name plus its own cards
 * and links.
 */
package com.elrefen.explore.content.repository

sealed class ModuleData {
    /**
     * Singleton with no payload, so all references to it are the same instance.
     */
    object UnknownModuleData : ModuleData()

    /**
     * imageCard is nullable, so a banner can hold links with no image.
     */
    data class BannerData(
        val name: String,
        val imageCard: CardData.ImageCardData?,
        val links: List<LinkData>
    ) : ModuleData()

    /**
     * Nested sealed parent: each subtype narrows cards to one CarouselCardData subtype, so callers
     * can read name, title, cards and links through CarouselData without knowing the exact
     * carousel.
     */
    sealed class CarouselData : ModuleData() {
        abstract val name: String
        abstract val title: String?
        abstract val cards: List<CardData.CarouselCardData>
        abstract val links: List<LinkData>

        data class ProductCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.ProductCardData>,
            override val links: List<LinkData>
        ) : CarouselData()

        /**
         * Only featured carousels carry isTopFeaturedCarousel.
         */
        data class FeaturedCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.FeaturedCardData>,
            override val links: List<LinkData>,
            val isTopFeaturedCarousel: Boolean
        ) : CarouselData()

        data class MediaCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.MediaCardData>,
            override val links: List<LinkData>
        ) : CarouselData()

    }

    data class TariffsListData(
        val name: String,
        val title: String?,
        val cards: List<CardData.TariffCardData>,
        val links: List<LinkData>
    ) : ModuleData()
}
