/*
 * Converts InformativeLoyaltyDetailContentDto to and from JSON with Moshi. The init block builds
 * one delegate adapter per property type, and both directions reuse them. fromJson walks the
 * object's keys, maps each key through the options table to an index, and reads the value into a
 * nullable local. It then builds the DTO and fails on any required field that was absent. toJson
 * writes all fifteen properties in a fixed order.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.ImageDto
import com.elrefen.explore.content.network.ValidityPeriodDto

/**
 * [com.squareup.moshi.JsonAdapter] for [DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto].
 */
public class DetailContentDto_LoyaltyDetailContentDto_InformativeLoyaltyDetailContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto>() {

    /**
     * The position of each name here is the index that selectName returns and that fromJson's when
     * branches match: "id" is 0 and "highlightedInfo" is 14. Inserting, removing or reordering a
     * name shifts every later branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "validityPeriod", "subscribed", "category", "name", "tag", "title", "preTitle", "description", "text", "image", "action", "links", "legalGrounds", "highlightedInfo")

    /**
     * Shared by id, category, name, title, preTitle, description and text, each of which rejects a
     * null result.
     */
    private val stringAdapter: JsonAdapter<String>

    private val validityPeriodAdapter: JsonAdapter<ValidityPeriodDto>

    private val subscribedAdapter: JsonAdapter<Boolean>

    /**
     * Reads and writes the same type as stringAdapter, but tag keeps a null result instead of
     * throwing.
     */
    private val tagAdapter: JsonAdapter<String>

    private val imageAdapter: JsonAdapter<ImageDto>

    private val actionAdapter: JsonAdapter<ActionDto>

    private val linksAdapter: JsonAdapter<List<LinkDto>?>

    private val legalGroundsAdapter: JsonAdapter<LinkDto?>

    private val highlightedInfoAdapter: JsonAdapter<List<HighlightedItemDto>?>

    init {
        // Used only for links; highlightedInfo builds its List type inline.
        val types = Types.newParameterizedType(List::class.java, LinkDto::class.java)
        val emptySet = emptySet<Annotation>()
        // The final argument names the property this delegate serves, so it can be reported in
        // Moshi's messages. An empty annotation set means no qualifier is applied.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "id")

        validityPeriodAdapter = moshi.adapter(ValidityPeriodDto::class.java, emptySet, "validityPeriod")

        subscribedAdapter = moshi.adapter(Boolean::class.java, emptySet, "subscribed")

        tagAdapter = moshi.adapter(String::class.java, emptySet, "tag")

        imageAdapter = moshi.adapter(ImageDto::class.java, emptySet, "image")

        actionAdapter = moshi.adapter(ActionDto::class.java, emptySet, "action")

        linksAdapter = moshi.adapter(types, emptySet, "links")

        legalGroundsAdapter = moshi.adapter(LinkDto::class.java, emptySet, "legalGrounds")

        highlightedInfoAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, HighlightedItemDto::class.java), emptySet, "highlightedInfo")
    }

    override fun toString(): String = buildString(97) {
            append("GeneratedJsonAdapter(").append("DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto").append(')') }

    /**
     * Each local starts as null, which means "not seen yet". A required field fails in one of two
     * ways: an explicit JSON null throws unexpectedNull while reading, and a missing key throws
     * missingProperty once the object has been read. For example, {"id":null} fails at branch 0,
     * while {} gets past the loop and fails on id. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto {
        var id: String? = null
        var validityPeriod: ValidityPeriodDto? = null
        var subscribed: Boolean? = null
        var category: String? = null
        var name: String? = null
        var tag: String? = null
        var title: String? = null
        var preTitle: String? = null
        var description: String? = null
        var text: String? = null
        var image: ImageDto? = null
        var action: ActionDto? = null
        var links: List<LinkDto>? = null
        var legalGrounds: LinkDto? = null
        var highlightedInfo: List<HighlightedItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Optional fields (validityPeriod, tag, links, legalGrounds and highlightedInfo)
                // store whatever the delegate returns, null included. If their key is missing,
                // they stay null.
                1 -> validityPeriod = validityPeriodAdapter.fromJson(reader)
                2 -> subscribed = subscribedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed", "subscribed", reader)
                3 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> tag = tagAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                7 -> preTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTitle", "preTitle", reader)
                8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                9 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                10 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                11 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                12 -> links = linksAdapter.fromJson(reader)
                13 -> legalGrounds = legalGroundsAdapter.fromJson(reader)
                14 -> highlightedInfo = highlightedInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName discards only the key. skipValue then consumes its value, including
                    // any nested object or array, so the next hasNext check lands on the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        // The required-field checks run after this call, so a missing property is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // The elvis checks run in argument order, so when several required fields are missing,
        // only the first one listed (id before subscribed, and so on) is reported.
        return DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                validityPeriod = validityPeriod,
                subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                tag = tag,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                preTitle = preTitle ?: throw Util.missingProperty("preTitle", "preTitle", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                links = links,
                legalGrounds = legalGrounds,
                highlightedInfo = highlightedInfo
        )
    }

    /**
     * Accepts a nullable parameter to match JsonAdapter's signature, but rejects null outright. A
     * caller that needs to write null has to wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DetailContentDto.LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written under its JSON name, in this fixed order. The optional
        // properties are always emitted too, and each null is handed to its delegate adapter.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("validityPeriod")
        validityPeriodAdapter.toJson(writer, value.validityPeriod)
        writer.name("subscribed")
        subscribedAdapter.toJson(writer, value.subscribed)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("preTitle")
        stringAdapter.toJson(writer, value.preTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("legalGrounds")
        legalGroundsAdapter.toJson(writer, value.legalGrounds)
        writer.name("highlightedInfo")
        highlightedInfoAdapter.toJson(writer, value.highlightedInfo)
        // Closes the object opened by beginObject. The write is balanced only if every delegate
        // call before it returns without throwing.
        writer.endObject()
    }
}
