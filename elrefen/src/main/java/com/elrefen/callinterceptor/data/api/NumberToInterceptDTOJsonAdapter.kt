/*
 * Maps NumberToInterceptDTO to and from a JSON object through Moshi. fromJson holds each value in
 * a local and records in mask0 which of the two option lists arrived. With both lists it calls the
 * primary constructor; otherwise it looks up the defaults-taking constructor by reflection and
 * caches it in constructorRef. toJson writes all six keys in a fixed order.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NumberToInterceptDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NumberToInterceptDTO>() {
    /**
     * Positions in this list are what selectName returns, so reordering it means renumbering the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "description", "forNumber", "callNumberLabel", "supportOptions",
        "alternativeOptions")

    /**
     * Shared by title, description and callNumberLabel, and all three accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val forNumberAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "forNumber")

    private val supportOptionsAdapter: JsonAdapter<List<SupportOptionDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SupportOptionDTO::class.java), emptySet(), "supportOptions")

    @Volatile
    private var constructorRef: Constructor<NumberToInterceptDTO>? = null

    /**
     * Capacity 42 is the exact output length: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NumberToInterceptDTO").append(')') }

    override fun fromJson(reader: JsonReader): NumberToInterceptDTO {
        var title: String? = null
        var description: String? = null
        var forNumber: String? = null
        var callNumberLabel: String? = null
        var supportOptions: List<SupportOptionDTO>? = null
        var alternativeOptions: List<SupportOptionDTO>? = null
        // All bits start set. Bits 0x10 and 0x20 sit at the constructor positions of the two lists
        // and are cleared when those lists are read. A bit that stays set makes the synthetic
        // constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                // An explicit null fails here, while a missing key fails only when the object is
                // built.
                2 -> forNumber = forNumberAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("forNumber", "forNumber", reader)
                3 -> callNumberLabel = stringAdapter.fromJson(reader)
                4 -> {
                    supportOptions = supportOptionsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("supportOptions", "supportOptions", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    alternativeOptions = supportOptionsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("alternativeOptions", "alternativeOptions", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Both list fields were present, so the primary constructor can be used directly
        return if (mask0 == -49) {
            // Clearing both bits gives -1 minus 48, which is -49. If only supportOptions arrived,
            // mask0 is -17 and the reflective path runs.
            NumberToInterceptDTO(
                title = title,
                description = description,
                forNumber = forNumber ?: throw Util.missingProperty("forNumber",
                    "forNumber", reader),
                callNumberLabel = callNumberLabel,
                supportOptions = supportOptions as List<SupportOptionDTO>,
                alternativeOptions = alternativeOptions as List<SupportOptionDTO>
            )
        } else {
            // The parameters are the six properties in order, then the Int mask and the marker
            // Kotlin adds to constructors that have defaults.
            val localConstructor: Constructor<NumberToInterceptDTO> =
                this.constructorRef ?:
                NumberToInterceptDTO::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                title,
                description,
                forNumber ?: throw Util.missingProperty("forNumber", "forNumber", reader),
                callNumberLabel,
                supportOptions,
                alternativeOptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NumberToInterceptDTO?) {
        // Null is refused; to write one, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("forNumber")
        forNumberAdapter.toJson(writer, value.forNumber)
        writer.name("callNumberLabel")
        stringAdapter.toJson(writer, value.callNumberLabel)
        writer.name("supportOptions")
        supportOptionsAdapter.toJson(writer, value.supportOptions)
        writer.name("alternativeOptions")
        supportOptionsAdapter.toJson(writer, value.alternativeOptions)
        writer.endObject()
    }
}
