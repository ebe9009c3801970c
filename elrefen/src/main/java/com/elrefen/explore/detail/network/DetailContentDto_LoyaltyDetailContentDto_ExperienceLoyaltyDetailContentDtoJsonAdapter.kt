/*
 * Converts ExperienceLoyaltyDetailContentDto to and from JSON with Moshi. At construction it asks
 * the Moshi instance for one delegate adapter per field type. fromJson matches each JSON key to an
 * index in the options table, keeps values in local nullable variables, and only checks required
 * fields once the object is closed. toJson writes all fifteen keys in a fixed order through the
 * same delegates.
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

class DetailContentDto_LoyaltyDetailContentDto_ExperienceLoyaltyDetailContentDtoJsonAdapter(moshi: Moshi)
    : JsonAdapter<DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so the order here
   * must match the when branches: "id" is 0 and "highlightedInfo" is 14. Reordering or inserting a
   * name without renumbering the branches sends values into the wrong fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "validityPeriod",
      "subscribed", "category", "name", "tag", "title", "preTitle", "description", "text", "image",
      "action", "links", "legalGrounds", "highlightedInfo")
  /**
   * One delegate serves every required string field: id, category, name, title, preTitle,
   * description and text.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")
  val nullableValidityPeriodDtoAdapter: JsonAdapter<ValidityPeriodDto?> =
      moshi.adapter(ValidityPeriodDto::class.java, setOf(), "validityPeriod")
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(), "subscribed")
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "tag")
  val imageDtoAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java, setOf(),
      "image")
  val actionDtoAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
      setOf(), "action")
  /**
   * Types.newParameterizedType builds the List<LinkDto> type so Moshi resolves a collection
   * adapter rather than a plain LinkDto one.
   */
  val nullableListOfLinkDtoAdapter: JsonAdapter<List<LinkDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkDto::class.java), setOf(),
      "links")
  /**
   * Same element type as links, but this delegate reads a single LinkDto object for legalGrounds.
   */
  val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
      moshi.adapter(LinkDto::class.java, setOf(), "legalGrounds")
  val nullableListOfHighlightedItemDtoAdapter:
      JsonAdapter<List<HighlightedItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HighlightedItemDto::class.java),
      setOf(), "highlightedInfo")

  /**
   * 96 is only the initial capacity of the builder and does not limit the output.
   */
  override fun toString(): String = buildString(96) {
      append("GeneratedJsonAdapter(").append("DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto").append(')')
  }

  override fun fromJson(reader: JsonReader): DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto {
    // In every local, null means the key has not been seen yet. For optional fields it can also
    // mean the JSON value was null.
    var id: String? = null
    var validityPeriod: ValidityPeriodDto? = null
    // A boxed Boolean, so an absent key can be told apart from false.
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
      // selectName returns the index of the matching option, or -1 for a key that is not in the
      // table.
      when (reader.selectName(options)) {
        // If the delegate yields null, the elvis throws at once and names the JSON path. If a key
        // appears twice, the later value replaces the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional field: a JSON null is stored as is.
        1 -> validityPeriod = nullableValidityPeriodDtoAdapter.fromJson(reader)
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
        10 -> image = imageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        11 -> action = actionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        12 -> links = nullableListOfLinkDtoAdapter.fromJson(reader)
        13 -> legalGrounds = nullableLinkDtoAdapter.fromJson(reader)
        14 -> highlightedInfo = nullableListOfHighlightedItemDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read. For example, input without
    // "title" fails here with missingProperty, not inside the loop. validityPeriod, tag, links,
    // legalGrounds and highlightedInfo may stay null.
    return DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        validityPeriod = validityPeriod,
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed",
            reader),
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
        highlightedInfo = highlightedInfo
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: DetailContentDto.LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto?) {
    // This adapter does not accept a null root value; callers needing one must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including optional ones, whose null values are passed to the nullable
    // delegates.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("validityPeriod")
    nullableValidityPeriodDtoAdapter.toJson(writer, value_.validityPeriod)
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
    imageDtoAdapter.toJson(writer, value_.image)
    writer.name("action")
    actionDtoAdapter.toJson(writer, value_.action)
    writer.name("links")
    nullableListOfLinkDtoAdapter.toJson(writer, value_.links)
    writer.name("legalGrounds")
    nullableLinkDtoAdapter.toJson(writer, value_.legalGrounds)
    writer.name("highlightedInfo")
    nullableListOfHighlightedItemDtoAdapter.toJson(writer, value_.highlightedInfo)
    // Closes the object opened above, so beginObject and endObject stay balanced for the enclosing
    // writer.
    writer.endObject()
  }
}
