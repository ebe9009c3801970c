/*
 * Registers the Moshi adapters needed to read the tabs response. A polymorphic factory picks the
 * FunctionalityDTO subtype from the "*type" label, and enum or icon adapters handle the nested
 * values.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

open class GetTabsRequestTypeAdapterRegister {

    fun register(builder: Moshi.Builder) {
        // Each add returns the builder, so all registrations chain onto the same Moshi.Builder.
        builder.add(
            PolymorphicJsonAdapterFactory.of(FunctionalityDTO::class.java, "*type")
                .withSubtype(
                    FunctionalityDTO.NativeFunctionalityDTO::class.java,
                    "AppTabsAgent.1.NativeFunctionality"
                )
                .withSubtype(
                    FunctionalityDTO.WebFunctionalityDTO::class.java,
                    "AppTabsAgent.1.WebFunctionality"
                )
                .withSubtype(
                    FunctionalityDTO.WebSectionsFunctionalityDTO::class.java,
                    "AppTabsAgent.1.WebSectionsFunctionality"
                )
                .withDefaultValue(FunctionalityDTO.DefaultFunctionalityDTO))
            .add(
                NativeFunctionalityIdEnumJsonAdapter()
            )
            .add(
                BottomNavBarIconJsonAdapter()
            )
            .add(
                TopNavBarActionIconJsonAdapter()
            )
            .add(
                TopNavBarIconBadgeNativeLogicJsonAdapter()
            )
    }
}
