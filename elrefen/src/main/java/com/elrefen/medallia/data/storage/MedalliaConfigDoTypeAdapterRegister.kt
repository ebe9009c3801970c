/*
 * Teaches a Moshi builder to read and write the stored event property objects, using the same
 * "type" labels as the network DTOs so the saved JSON keeps one shape. An unknown label yields
 * UnknownEventPropertyDo, which the storage mappers treat as a failure that drops the whole
 * tracking mapping. A dedicated adapter is added for that singleton's class.
 */
package com.elrefen.medallia.data.storage

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter

internal class MedalliaConfigDoTypeAdapterRegister {
    fun register(builder: Moshi.Builder) {
        val evenPropertyJsonAdapterFactory = PolymorphicJsonAdapterFactory.of(
            EventPropertyDo::class.java,
            "type"
        )
            .withSubtype(
                IntPropertyDo::class.java,
                "integer"
            )
            .withSubtype(
                DoublePropertyDo::class.java,
                "double"
            )
            .withSubtype(
                StringPropertyDo::class.java,
                "string"
            )
            .withSubtype(
                ObjectPropertyDo::class.java,
                "object"
            )
            .withSubtype(
                ArrayPropertyDo::class.java,
                "array"
            )
            .withDefaultValue(UnknownEventPropertyDo)
        builder.add(UnknownEventPropertyDo::class.java, EmptyMoshiAdapter {
            UnknownEventPropertyDo
        })
        builder.add(evenPropertyJsonAdapterFactory)
    }
}
