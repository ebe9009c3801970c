/*
 * Converts CardDto.TariffCardDto to and from JSON objects with Moshi, delegating nested values to
 * one adapter per field type. fromJson matches each name against a fixed options table, keeps each
 * value in a local, and records in a bit mask whether burnAfterReading, the only field tracked
 * there, was present. If it was, the primary constructor is called directly; otherwise the
 * synthetic defaults constructor is looked up by reflection, cached in a volatile field and passed
 * the mask. toJson writes all fifteen names in the options order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardDto_TariffCardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDto.TariffCardDto>() {
    @Volatile
    private var constructorRef: Constructor<CardDto.TariffCardDto>? = null

    /**
     * selectName returns the index in this list, so the order must stay in step with branches 0 to
     * 14 in fromJson; a new JSON name needs a branch at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source", "rcmd",
            "image", "action", "title", "secondaryTitle", "description", "price", "priceDescription",
            "burnAfterReading", "validityPeriod", "categoryIds", "trackingAudiences")

    /**
     * Shared by every non-null string field (id, name, title, description and price); callers turn
     * a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by the string fields that accept JSON null: source, rcmd, secondaryTitle,
     * priceDescription and trackingAudiences.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "source")

    private val imageAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java,
            emptySet(), "image")

    private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
            emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "burnAfterReading")

    /**
     * Declared with a nullable type, so a JSON null for validityPeriod is stored without throwing.
     */
    private val validityPeriodAdapter: JsonAdapter<ValidityPeriodDto?> = moshi.adapter(ValidityPeriodDto::class.java,
            emptySet(), "validityPeriod")

    /**
     * Built from the parameterized type List<String> so Moshi supplies a list adapter rather than
     * a raw one.
     */
    private val categoryIdsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categoryIds")

    /**
     * Capacity 43 is the exact length: 21 characters of prefix, 21 of the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CardDto.TariffCardDto").append(')') }

    override fun fromJson(reader: JsonReader): CardDto.TariffCardDto {
        var id: String? = null
        var name: String? = null
        var source: String? = null
        var rcmd: String? = null
        var image: ImageDto? = null
        var action: ActionDto? = null
        var title: String? = null
        var secondaryTitle: String? = null
        var description: String? = null
        var price: String? = null
        var priceDescription: String? = null
        // Starts as false only as a non-null placeholder; when the name is absent this value goes
        // to the defaults constructor, which uses the declared default instead because bit 11 of
        // the mask stays set.
        var burnAfterReading: Boolean? = false
        var validityPeriod: ValidityPeriodDto? = null
        var categoryIds: List<String>? = null
        var trackingAudiences: String? = null
        // A set bit marks a parameter whose default should be used; -1 sets all 32 bits, and only
        // bit 11, for burnAfterReading, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // A JSON null for a non-null field fails here at once, naming the field, rather
                // than later as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> source = nullableStringAdapter.fromJson(reader)
                3 -> rcmd = nullableStringAdapter.fromJson(reader)
                4 -> image = imageAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("image", "image", reader)
                5 -> action = actionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("action", "action", reader)
                6 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                7 -> secondaryTitle = nullableStringAdapter.fromJson(reader)
                8 -> description = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                9 -> price = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("price", "price", reader)
                10 -> priceDescription = nullableStringAdapter.fromJson(reader)
                11 -> {
                    burnAfterReading = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("burnAfterReading", "burnAfterReading", reader)
                    // 0x00000800 is 1 shl 11, the position of burnAfterReading among the
                    // constructor parameters, so clearing it records that the value was supplied.
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> validityPeriod = validityPeriodAdapter.fromJson(reader)
                13 -> categoryIds = categoryIdsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
                14 -> trackingAudiences = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with burnAfterReading present, -1 (0xffffffff) loses bit 11 and becomes
        // 0xfffff7ff, so the direct call runs; with it absent the mask stays -1 and the reflective
        // path runs. Absent required fields throw missingProperty in either path.
        return if (mask0 == 0xfffff7ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CardDto.TariffCardDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                source = source,
                rcmd = rcmd,
                image = image ?: throw Util.missingProperty("image", "image", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                secondaryTitle = secondaryTitle,
                description = description ?: throw Util.missingProperty("description", "description", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                priceDescription = priceDescription,
                burnAfterReading = burnAfterReading!!,
                validityPeriod = validityPeriod,
                categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
                trackingAudiences = trackingAudiences
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CardDto.TariffCardDto> =
                    this.constructorRef ?: CardDto.TariffCardDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, ImageDto::class.java,
                    ActionDto::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    ValidityPeriodDto::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Arguments follow the parameter order of the signature looked up above, then the mask
            // and null for the DEFAULT_CONSTRUCTOR_MARKER slot; reordering either list would bind
            // values to the wrong parameters.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                source,
                rcmd,
                image ?: throw Util.missingProperty("image", "image", reader),
                action ?: throw Util.missingProperty("action", "action", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                secondaryTitle,
                description ?: throw Util.missingProperty("description", "description", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                priceDescription,
                burnAfterReading,
                validityPeriod,
                categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
                trackingAudiences,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardDto.TariffCardDto?) {
        // Null values must go through a nullSafe wrapper around this adapter, since the bare
        // adapter refuses them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written, nullable ones included; whether a null value's name reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("rcmd")
        nullableStringAdapter.toJson(writer, value_.rcmd)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value_.secondaryTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("priceDescription")
        nullableStringAdapter.toJson(writer, value_.priceDescription)
        writer.name("burnAfterReading")
        booleanAdapter.toJson(writer, value_.burnAfterReading)
        writer.name("validityPeriod")
        validityPeriodAdapter.toJson(writer, value_.validityPeriod)
        writer.name("categoryIds")
        categoryIdsAdapter.toJson(writer, value_.categoryIds)
        writer.name("trackingAudiences")
        nullableStringAdapter.toJson(writer, value_.trackingAudiences)
        writer.endObject()
    }
}
