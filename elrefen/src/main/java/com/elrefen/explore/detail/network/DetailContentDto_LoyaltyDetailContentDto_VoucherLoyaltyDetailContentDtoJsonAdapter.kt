/*
 * Converts the voucher loyalty detail content between JSON and its Kotlin object with Moshi. The
 * constructor resolves one delegate adapter per value type from the given Moshi instance. fromJson
 * matches each key against a fixed option table, decodes the value with the matching delegate into
 * a local, and builds the object only after the JSON object closes. Required fields fail on an
 * explicit null while reading and on absence at construction, while optional fields stay null.
 * toJson writes the same fifteen keys in a fixed order through the same delegates.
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

class DetailContentDto_LoyaltyDetailContentDto_VoucherLoyaltyDetailContentDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto>() {
    /**
     * The position of each key here is the index that selectName returns and that fromJson's when
     * branches match on, so "subscribed" is 2 and "highlightedInfo" is 14. Reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "validityPeriod", "subscribed", "category", "name",
        "tag", "title", "preTitle", "description", "text", "image", "action", "links", "legalGrounds",
        "highlightedInfo")
    /**
     * Seven required string fields share this adapter: id, category, name, title, preTitle,
     * description and text. Any null it yields for them is turned into an error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "id")

    private val validityPeriodAdapter: JsonAdapter<ValidityPeriodDto> =
            moshi.adapter<ValidityPeriodDto>(ValidityPeriodDto::class.java, emptySet(), "validityPeriod")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "subscribed")

    /**
     * Resolved from the same String class as stringAdapter but typed nullable, because only tag
     * may legitimately be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tag")

    private val imageAdapter: JsonAdapter<ImageDto> = moshi.adapter<ImageDto>(ImageDto::class.java,
        emptySet(), "image")

    private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter<ActionDto>(ActionDto::class.java,
        emptySet(), "action")

    /**
     * The parameterized type makes Moshi resolve a list adapter that decodes each element as
     * LinkDto.
     */
    private val linksAdapter: JsonAdapter<List<LinkDto>> =
            moshi.adapter<List<LinkDto>>(Types.newParameterizedType(List::class.java, LinkDto::class.java),
                    emptySet(), "links")

    /**
     * Unlike links, legalGrounds holds a single LinkDto, so it needs its own non-list adapter.
     */
    private val legalGroundsAdapter: JsonAdapter<LinkDto> = moshi.adapter<LinkDto>(LinkDto::class.java,
        emptySet(), "legalGrounds")

    private val highlightedInfoAdapter: JsonAdapter<List<HighlightedItemDto>> =
            moshi.adapter<List<HighlightedItemDto>>(Types.newParameterizedType(List::class.java,
                    HighlightedItemDto::class.java), emptySet(), "highlightedInfo")

    /**
     * The 93 is only an initial capacity hint for the builder.
     */
    override fun toString(): String =
            buildString(93) { append("GeneratedJsonAdapter(").append("DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto").append(')') }

    override fun fromJson(reader: JsonReader): DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto {
        // Every field starts as null so that, after the loop, null means the key never appeared or
        // was optional and null.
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
                // An explicit JSON null for a required field throws at once, and the error carries
                // the reader's current path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // validityPeriod, tag, links, legalGrounds and highlightedInfo keep whatever the
                // delegate returns, null included, and are passed through unchecked.
                1 -> validityPeriod = validityPeriodAdapter.fromJson(reader)
                2 -> subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
                    "subscribed", reader)
                3 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                5 -> tag = nullableStringAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                7 -> preTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTitle",
                    "preTitle", reader)
                8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                9 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                    reader)
                10 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                    reader)
                11 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                12 -> links = linksAdapter.fromJson(reader)
                13 -> legalGrounds = legalGroundsAdapter.fromJson(reader)
                14 -> highlightedInfo = highlightedInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key has its name and its whole value skipped, so the reader
                    // sits at the next key for hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader is positioned after this object for the
        // enclosing adapter.
        reader.endObject()
        // A required key absent from the input throws here. For example, JSON that has every key
        // except "text" fails with missingProperty for "text". If a key repeats, its last value
        // wins.
        return DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                validityPeriod = validityPeriod,
                subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                tag = tag,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                preTitle = preTitle ?: throw Util.missingProperty("preTitle", "preTitle", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                    reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                links = links,
                legalGrounds = legalGrounds,
                highlightedInfo = highlightedInfo)
    }

    override fun toJson(writer: JsonWriter,
                        value_: DetailContentDto.LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto?) {
        // Null is rejected because this adapter only handles present values, and null handling
        // belongs to a nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("validityPeriod")
        validityPeriodAdapter.toJson(writer, value_.validityPeriod)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value_.subscribed)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("preTitle")
        stringAdapter.toJson(writer, value_.preTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("legalGrounds")
        legalGroundsAdapter.toJson(writer, value_.legalGrounds)
        writer.name("highlightedInfo")
        highlightedInfoAdapter.toJson(writer, value_.highlightedInfo)
        writer.endObject()
    }
}
