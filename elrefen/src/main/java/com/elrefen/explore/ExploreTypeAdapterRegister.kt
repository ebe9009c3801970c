/*
 * Registers Moshi adapters so the explore feature's polymorphic DTO hierarchies can be decoded
 * from JSON by a discriminator field. The single method first binds the singleton placeholder
 * types to EmptyMoshiAdapter instances built from lambdas that yield those objects. It then adds
 * one factory per sealed base type, each mapping label strings to subtypes and falling back to a
 * default object for unrecognized labels. Actions, media, modules, module lists and carousels,
 * detail responses and loyalty detail content each get their own factory.
 */
package com.elrefen.explore

import com.elrefen.explore.detail.network.UnknownExploreDetailApiResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.explore.content.network.ActionDto
import com.elrefen.explore.content.network.MediaDto
import com.elrefen.explore.content.network.ModuleDto
import com.elrefen.explore.detail.network.DetailContentDto
import com.elrefen.explore.detail.network.ExploreDetailApiResponse
import com.elrefen.explore.detail.network.ExploreLoyaltyDetailApiResponse
import com.elrefen.json.TwoLevelPolymorphicJsonAdapterFactory

open class ExploreTypeAdapterRegister {
    /**
     * Mutates the given builder and returns nothing, so the caller must call this before build();
     * each call adds the same adapters again.
     */
    fun register(builder: Moshi.Builder) {
        // Each lambda supplies the object instance that this adapter stands for.
        builder.add(ActionDto.NoneActionDto::class.java, EmptyMoshiAdapter {
            ActionDto.NoneActionDto
        })
        builder.add(ActionDto.UnknownActionDto::class.java, EmptyMoshiAdapter {
            ActionDto.UnknownActionDto
        })
        builder.add(ModuleDto.CarouselDto.UnknownCarouselDto::class.java, EmptyMoshiAdapter {
            ModuleDto.CarouselDto.UnknownCarouselDto
        })
        builder.add(ModuleDto.ListDto.UnknownListDto::class.java, EmptyMoshiAdapter {
            ModuleDto.ListDto.UnknownListDto
        })
        builder.add(ModuleDto.UnknownModuleDto::class.java, EmptyMoshiAdapter {
            ModuleDto.UnknownModuleDto
        })
        builder.add(DetailContentDto.LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto::class.java, EmptyMoshiAdapter {
            DetailContentDto.LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto
        })
        builder.add(UnknownExploreDetailApiResponse::class.java, EmptyMoshiAdapter {
            UnknownExploreDetailApiResponse
        })

        // An action whose "type" is "url" decodes to UrlActionDto, and an unrecognized value such
        // as "share" yields UnknownActionDto instead of failing. Labels are matched exactly, so
        // "resolveurl" and "termsAndConditions" differ in casing.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    ActionDto::class.java,
                    "type"
                )
                .withSubtype(ActionDto.NoneActionDto::class.java, "none")
                .withSubtype(ActionDto.UrlActionDto::class.java, "url")
                .withSubtype(ActionDto.ResolveUrlActionDto::class.java, "resolveurl")
                .withSubtype(ActionDto.DetailActionDto::class.java, "detail")
                .withSubtype(ActionDto.TermsAndConditionsActionDto::class.java, "termsAndConditions")
                .withDefaultValue(ActionDto.UnknownActionDto)
        )
        // Only "bumper" is a recognized media label; every other label decodes to
        // MediaDto.Unknown.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    MediaDto::class.java,
                    "type"
                )
                .withSubtype(MediaDto.BumperDto::class.java, "bumper")
                .withDefaultValue(MediaDto.Unknown)
        )
        // The carousel labels here repeat the "cardsType" labels of the CarouselDto factory below,
        // so a label added to one list needs adding to the other. "unknown" is registered as an
        // explicit label and is also the default.
        builder.add(
            TwoLevelPolymorphicJsonAdapterFactory
                .of(
                    ModuleDto::class.java,
                    "type"
                )
                .withSubtype(ModuleDto.BannerDto::class.java, "banner")
                .withSubtype(ModuleDto.CarouselDto::class.java, "carousel")
                .withSubtype(ModuleDto.ListDto::class.java, "list")
                .withSubtype(ModuleDto.CarouselDto.FeaturedCarouselDto::class.java, "feature")
                .withSubtype(ModuleDto.CarouselDto.ProductCarouselDto::class.java, "product")
                .withSubtype(ModuleDto.CarouselDto.MediaCarouselDto::class.java, "media")
                .withSubtype(ModuleDto.UnknownModuleDto::class.java, "unknown")
                .withDefaultValue(ModuleDto.UnknownModuleDto)
        )
        // Lists are told apart by "cardsType", not "type": cardsType "tariff" selects
        // TariffsListDto, and any other value selects UnknownListDto.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    ModuleDto.ListDto::class.java,
                    "cardsType"
                )
                .withSubtype(ModuleDto.ListDto.TariffsListDto::class.java, "tariff")
                .withDefaultValue(ModuleDto.ListDto.UnknownListDto)
        )
        // Keyed on "cardsType" like the list factory: "feature", "product" and "media" pick the
        // three concrete carousels, and anything else gives UnknownCarouselDto.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    ModuleDto.CarouselDto::class.java,
                    "cardsType"
                )
                .withSubtype(ModuleDto.CarouselDto.FeaturedCarouselDto::class.java, "feature")
                .withSubtype(ModuleDto.CarouselDto.ProductCarouselDto::class.java, "product")
                .withSubtype(ModuleDto.CarouselDto.MediaCarouselDto::class.java, "media")
                .withDefaultValue(ModuleDto.CarouselDto.UnknownCarouselDto)
        )
        // Only "loyalty" maps to a concrete response; both the "unknown" label and unrecognized
        // labels produce UnknownExploreDetailApiResponse.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    ExploreDetailApiResponse::class.java,
                    "type"
                )
                .withSubtype(ExploreLoyaltyDetailApiResponse::class.java, "loyalty")
                .withSubtype(UnknownExploreDetailApiResponse::class.java, "unknown")
                .withDefaultValue(UnknownExploreDetailApiResponse)
        )
        // Loyalty detail content uses its own "type" key. For example, "voucher" selects
        // VoucherLoyaltyDetailContentDto, while unrecognized labels fall back to the Unknown
        // object bound near the top of this method.
        builder.add(
            PolymorphicJsonAdapterFactory
                .of(
                    DetailContentDto.LoyaltyDetailContentDto::class.java,
                    "type"
                )
                .withSubtype(DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto::class.java, "experience")
                .withSubtype(DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto::class.java, "voucher")
                .withSubtype(DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto::class.java, "informative")
                .withSubtype(DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto::class.java, "discountCode")
                .withSubtype(DetailContentDto.LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto::class.java, "unknown")
                .withDefaultValue(DetailContentDto.LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto)
        )


    }

}
