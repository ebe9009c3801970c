/*
 * Registers Moshi adapters that decode bridge sheet JSON into sealed types, choosing each subtype
 * by its "type" field. register has to run on the builder before build() for the resulting Moshi
 * to parse these types.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter

internal class BridgeMessagesTypeAdapterRegister {
    fun register(builder: Moshi.Builder) {
        builder.apply {
            // The labels "LIST" and "BOTTOM_ACTIONS" pick the subtype. Any other label decodes to
            // a new Unknown instance instead of failing.
            add(
                PolymorphicJsonAdapterFactory.of(SheetContent::class.java, "type")
                    .withSubtype(SheetContent.List::class.java, "LIST")
                    .withSubtype(SheetContent.BottomActions::class.java, "BOTTOM_ACTIONS")
                    .withDefaultValue(SheetContent.Unknown()),
            )
            add(
                PolymorphicJsonAdapterFactory
                    .of(SheetComponentListInformativeIcon::class.java, "type")
                    .withSubtype(SheetComponentListInformativeIcon.Bullet::class.java, "bullet")
                    .withSubtype(SheetComponentListInformativeIcon.Small::class.java, "small")
                    .withSubtype(SheetComponentListInformativeIcon.Regular::class.java, "regular")
                    .withDefaultValue(SheetComponentListInformativeIcon.Bullet),
            )
            // Bullet gets a direct adapter built from a lambda that yields the Bullet object.
            add(SheetComponentListInformativeIcon.Bullet::class.java, EmptyMoshiAdapter { SheetComponentListInformativeIcon.Bullet })
            add(SheetContentListTypeAdapterFactory())
        }
    }
}
