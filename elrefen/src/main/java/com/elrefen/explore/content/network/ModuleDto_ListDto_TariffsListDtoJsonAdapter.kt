/*
 * Converts a TariffsListDto to and from a JSON object, giving each of its four keys its own Moshi
 * adapter, created once from the Moshi instance. Reading walks the keys through a fixed option
 * table and skips unknown keys. When a key repeats, the last value wins. The DTO is built only
 * after the object closes, so absent required keys are reported once the whole object has been
 * read. Writing emits the four keys in a fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.ModuleDto.ListDto.TariffsListDto

class ModuleDto_ListDto_TariffsListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TariffsListDto>() {

    /**
     * Capacity 54 is the exact length of the built text: 20 for the prefix, 2 for the parentheses
     * and 32 for the type name.
     */
    override fun toString(): String = buildString(54) { 
        append("GeneratedJsonAdapter")
        append('(')
        append("ModuleDto.ListDto.TariffsListDto")
        append(')')
     }

    /**
     * Each name's position here is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title",
            "cards", "links")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * This uses the same String adapter lookup as name. The nullable type lets a JSON null or an
     * absent title become null instead of an error.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val cardsAdapter: JsonAdapter<List<CardDto.TariffCardDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CardDto.TariffCardDto::class.java), emptySet(), "cards")

    private val linksAdapter: JsonAdapter<List<LinkDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            LinkDto::class.java), emptySet(), "links")

    override fun fromJson(reader: JsonReader): TariffsListDto {
        var name: String? = null
        var title: String? = null
        var cards: List<CardDto.TariffCardDto>? = null
        var links: List<LinkDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> cards = cardsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cards", "cards", reader)
                3 -> links = linksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed, or the
                    // next selectName would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TariffsListDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            title = title,
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TariffsListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
