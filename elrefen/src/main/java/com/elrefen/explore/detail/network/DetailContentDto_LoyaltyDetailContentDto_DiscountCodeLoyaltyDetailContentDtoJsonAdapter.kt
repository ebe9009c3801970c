/*
 * Converts the discount-code loyalty detail content between a JSON object and its nested DTO using
 * Moshi. At construction it gets one adapter from Moshi for each distinct field type. `fromJson`
 * matches each key by its index in `options`, stores the value in a local variable, and builds the
 * DTO only after the whole object has been read. `toJson` writes all fifteen properties in one
 * fixed order. Required fields fail on an explicit null and on absence, optional fields accept
 * both as null, and unknown keys are skipped.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.ImageDto
import com.elrefen.explore.content.network.ValidityPeriodDto
import java.io.IOException

public class DetailContentDto_LoyaltyDetailContentDto_DiscountCodeLoyaltyDetailContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto>() {
  /**
   * `selectName` returns a position in this list, and the `when` branches in `fromJson` depend on
   * those positions, so the list and the branches must change together; for example, "tag" sits at
   * index 5 and is handled by branch 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id","validityPeriod",
      "subscribed","category","name","tag","title","preTitle","description","text","image",
      "action","links","legalGrounds","highlightedInfo")

  /**
   * Seven non-null String fields share this one adapter: id, category, name, title, preTitle,
   * description and text.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val validityPeriodAdapter: JsonAdapter<ValidityPeriodDto?> =
      moshi.adapter<ValidityPeriodDto?>(ValidityPeriodDto::class.java, emptySet(), "validityPeriod")

  private val subscribedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "subscribed")

  /**
   * This is a separate nullable String adapter, used only for tag, so a JSON null for tag is
   * stored as null instead of throwing.
   */
  private val tagAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "tag")

  private val imageAdapter: JsonAdapter<ImageDto> = moshi.adapter<ImageDto>(ImageDto::class.java,
      emptySet(), "image")

  private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter<ActionDto>(ActionDto::class.java,
      emptySet(), "action")

  /**
   * `Types.newParameterizedType` carries the `LinkDto` element type, which a plain `List` class
   * literal would lose, so Moshi can build an adapter that decodes each element.
   */
  private val linksAdapter: JsonAdapter<List<LinkDto>?> =
      moshi.adapter<List<LinkDto>?>(Types.newParameterizedType(List::class.java, LinkDto::class.java),
      emptySet(), "links")

  private val legalGroundsAdapter: JsonAdapter<LinkDto?> =
      moshi.adapter<LinkDto?>(LinkDto::class.java, emptySet(), "legalGrounds")

  private val highlightedInfoAdapter: JsonAdapter<List<HighlightedItemDto>?> =
      moshi.adapter<List<HighlightedItemDto>?>(Types.newParameterizedType(List::class.java,
      HighlightedItemDto::class.java), emptySet(), "highlightedInfo")

  public override fun toString(): String = buildString(98) {
      append("GeneratedJsonAdapter(").append("DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto").append(')')
  }

  public override fun fromJson(reader: JsonReader):
      DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto {
    // Every local starts as null, even `subscribed`, so the end of the method can tell whether a
    // key was never present.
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
        // An explicit null for a required field throws at once with `unexpectedNull`, which is a
        // different error from a missing key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // For optional fields, an explicit null and an absent key both leave null; if a key
        // appears twice, the later value overwrites the earlier one.
        1 -> validityPeriod = validityPeriodAdapter.fromJson(reader)
        2 -> subscribed = subscribedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
            "subscribed", reader)
        3 -> category = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        4 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        5 -> tag = tagAdapter.fromJson(reader)
        6 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        7 -> preTitle = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTitle",
            "preTitle", reader)
        8 -> description = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        9 -> text = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        10 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        11 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        12 -> links = linksAdapter.fromJson(reader)
        13 -> legalGrounds = legalGroundsAdapter.fromJson(reader)
        14 -> highlightedInfo = highlightedInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `skipValue` discards the unknown key's entire value, including nested objects or
          // arrays, so the reader is left at the next name.
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before returning, so the caller's reader ends up just
    // past this object.
    reader.endObject()
    // Required fields are checked only here, after the whole object is read. For example, JSON
    // containing every key except "image" reads without error and then throws `missingProperty`
    // for image at this point.
    return DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto(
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
        highlightedInfo = highlightedInfo
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailContentDto.LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto?): Unit {
    // This adapter does not accept null at the top level; a nullable value has to go through a
    // `nullSafe()` wrapper instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even for optional fields holding null; what appears for a null value
    // is left to that field's adapter and the writer.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("validityPeriod")
    validityPeriodAdapter.toJson(writer, value_.validityPeriod)
    writer.name("subscribed")
    subscribedAdapter.toJson(writer, value_.subscribed)
    writer.name("category")
    idAdapter.toJson(writer, value_.category)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.name("tag")
    tagAdapter.toJson(writer, value_.tag)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("preTitle")
    idAdapter.toJson(writer, value_.preTitle)
    writer.name("description")
    idAdapter.toJson(writer, value_.description)
    writer.name("text")
    idAdapter.toJson(writer, value_.text)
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
    // Closing the object here balances `beginObject`; the key order above is fixed and does not
    // depend on the `options` list.
    writer.endObject()
  }
}
