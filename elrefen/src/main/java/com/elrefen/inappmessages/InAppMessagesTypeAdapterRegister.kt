/*
 * Sets up a Moshi builder to read and write the action, module and image types of in-app messages,
 * in both their DTO and DO forms. Each base type gets a PolymorphicJsonAdapterFactory that picks
 * the subclass from the JSON "type" label, and each fallback object gets an EmptyMoshiAdapter that
 * returns that object. Any label not listed resolves to the fallback through withDefaultValue, so
 * unrecognised types do not fail parsing.
 */
package com.elrefen.inappmessages

import com.elrefen.inappmessages.lib.FallbackAction
import com.elrefen.inappmessages.network.model.FallbackActionDTO
import com.elrefen.inappmessages.lib.FallbackImageDO
import com.elrefen.inappmessages.network.model.FallbackImageDTO
import com.elrefen.inappmessages.lib.FallbackModuleDO
import com.elrefen.inappmessages.network.model.FallbackModuleDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.inappmessages.lib.ActionDO
import com.elrefen.inappmessages.lib.CarouselModuleDO
import com.elrefen.inappmessages.lib.DrawableImageDO
import com.elrefen.inappmessages.lib.ImageDO
import com.elrefen.inappmessages.lib.LottieImageDO
import com.elrefen.inappmessages.lib.ModuleDO
import com.elrefen.inappmessages.lib.StaticImageDO
import com.elrefen.inappmessages.lib.UrlActionDO
import com.elrefen.inappmessages.network.model.ActionDTO
import com.elrefen.inappmessages.network.model.CarouselModuleDTO
import com.elrefen.inappmessages.network.model.ImageDTO
import com.elrefen.inappmessages.network.model.LottieImageDTO
import com.elrefen.inappmessages.network.model.ModuleDTO
import com.elrefen.inappmessages.network.model.StaticImageDTO
import com.elrefen.inappmessages.network.model.UrlActionDTO

internal open class InAppMessagesTypeAdapterRegister {
    /**
     * Must run before builder.build(), because only Moshi instances built afterwards from this
     * builder get these adapters.
     */
    fun register(builder: Moshi.Builder) {
        // Action
        builder.add(
            FallbackActionDTO::class.java,
            EmptyMoshiAdapter { FallbackActionDTO }
        )
        // Example: {"type":"url"} parses as UrlActionDTO, while {"type":"video"} matches no
        // subtype and yields the FallbackActionDTO default instead of throwing.
        builder.add(
            PolymorphicJsonAdapterFactory.of(ActionDTO::class.java, "type")
                .withSubtype(UrlActionDTO::class.java, "url")
                .withSubtype(FallbackActionDTO::class.java, "unknown")
                .withDefaultValue(FallbackActionDTO)
        )
        // The DO side mirrors the DTO registrations with the same labels, so domain objects can be
        // written to JSON and read back under the same type names.
        builder.add(
            FallbackAction::class.java,
            EmptyMoshiAdapter { FallbackAction }
        )
        builder.add(
            PolymorphicJsonAdapterFactory.of(ActionDO::class.java, "type")
                .withSubtype(UrlActionDO::class.java, "url")
                .withSubtype(FallbackAction::class.java, "unknown")
                .withDefaultValue(FallbackAction)
        )
        // Module
        builder.add(
            FallbackModuleDTO::class.java,
            EmptyMoshiAdapter { FallbackModuleDTO }
        )
        // Both carousel labels read into CarouselModuleDTO; when writing, Moshi emits the first
        // label registered for that class.
        builder.add(
            PolymorphicJsonAdapterFactory.of(ModuleDTO::class.java, "type")
                .withSubtype(CarouselModuleDTO::class.java, "inappmessage-carousel")
                .withSubtype(CarouselModuleDTO::class.java, "inappmessage-carousel+lottie")
                .withSubtype(FallbackModuleDTO::class.java, "unknown")
                .withDefaultValue(FallbackModuleDTO)
        )
        builder.add(
            FallbackModuleDO::class.java,
            EmptyMoshiAdapter { FallbackModuleDO }
        )
        // Only the plain carousel label is listed here, so a DO labelled
        // inappmessage-carousel+lottie is read as FallbackModuleDO.
        builder.add(
            PolymorphicJsonAdapterFactory.of(ModuleDO::class.java, "type")
                .withSubtype(CarouselModuleDO::class.java, "inappmessage-carousel")
                .withSubtype(FallbackModuleDO::class.java, "unknown")
                .withDefaultValue(FallbackModuleDO)
        )
        // Image
        builder.add(
            FallbackImageDTO::class.java,
            EmptyMoshiAdapter { FallbackImageDTO }
        )
        // There is no drawable label on the DTO side, so a DTO with type drawable becomes
        // FallbackImageDTO.
        builder.add(
            PolymorphicJsonAdapterFactory.of(ImageDTO::class.java, "type")
                .withSubtype(LottieImageDTO::class.java, "lottie")
                .withSubtype(StaticImageDTO::class.java, "static")
                .withSubtype(FallbackImageDTO::class.java, "unknown")
                .withDefaultValue(FallbackImageDTO)
        )
        builder.add(
            FallbackImageDO::class.java,
            EmptyMoshiAdapter { FallbackImageDO }
        )
        // Adds a drawable subtype that only the DO side knows; labels are matched as exact
        // strings, so the order of the withSubtype calls does not change which one matches.
        builder.add(
            PolymorphicJsonAdapterFactory.of(ImageDO::class.java, "type")
                .withSubtype(LottieImageDO::class.java, "lottie")
                .withSubtype(StaticImageDO::class.java, "static")
                .withSubtype(FallbackImageDO::class.java, "unknown")
                .withSubtype(DrawableImageDO::class.java, "drawable")
                .withDefaultValue(FallbackImageDO)
        )
    }
}
