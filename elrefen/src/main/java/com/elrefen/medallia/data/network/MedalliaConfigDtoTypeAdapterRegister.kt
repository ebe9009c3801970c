/*
 * Teaches a Moshi builder to read the network event property DTOs, choosing the subtype from each
 * JSON object's "type" label. Labels other than the five listed fall back to the
 * UnknownEventPropertyDto singleton instead of failing the parse. A separate adapter is registered
 * for that singleton's own class. register must run before the builder is built for these adapters
 * to take effect.
 */
package com.elrefen.medallia.data.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter

public class MedalliaConfigDtoTypeAdapterRegister {
    public fun register(builder: Moshi.Builder) {
        val evenPropertyJsonAdapterFactory = PolymorphicJsonAdapterFactory.of(
            EventPropertyDto::class.java,
            "type"
        )
            .withSubtype(
                IntPropertyDto::class.java,
                "integer"
            )
            .withSubtype(
                DoublePropertyDto::class.java,
                "double"
            )
            .withSubtype(
                StringPropertyDto::class.java,
                "string"
            )
            .withSubtype(
                ObjectPropertyDto::class.java,
                "object"
            )
            .withSubtype(
                ArrayPropertyDto::class.java,
                "array"
            )
            .withDefaultValue(UnknownEventPropertyDto)
        builder.add(UnknownEventPropertyDto::class.java, EmptyMoshiAdapter {
            UnknownEventPropertyDto
        })
        builder.add(evenPropertyJsonAdapterFactory)
    }
}
