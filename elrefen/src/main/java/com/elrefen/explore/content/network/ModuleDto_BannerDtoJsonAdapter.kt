/*
 * Converts BannerDto to and from JSON with Moshi. The field adapters are fetched once at
 * construction and reused on every call. fromJson gathers the known keys in any order into
 * nullable locals and skips all other keys. It then builds the DTO and throws if name or links was
 * missing. toJson writes name, card and links in that fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ModuleDto_BannerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleDto.BannerDto>() {
  /**
   * The order here fixes the indexes that selectName returns: 0 is name, 1 is card, 2 is links,
   * and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "card", "links")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This adapter is typed nullable, so a JSON null card is kept as null rather than rejected.
   */
  private val cardAdapter: JsonAdapter<CardDto.ImageCardDto?> =
      moshi.adapter(CardDto.ImageCardDto::class.java, emptySet(), "card")

  private val linksAdapter: JsonAdapter<List<LinkDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkDto::class.java), emptySet(),
      "links")

  /**
   * 41 is the exact length of the built string, 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ModuleDto.BannerDto").append(')') }

  public override fun fromJson(reader: JsonReader): ModuleDto.BannerDto {
    // The locals start as null, so after the loop a key that never appeared is still null.
    var name: String? = null
    var card: CardDto.ImageCardDto? = null
    var links: List<LinkDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for name or links fails at once. If a key repeats, the later value
        // overwrites the earlier one.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> card = cardAdapter.fromJson(reader)
        2 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key absent from the object reaches this point as null and raises missingProperty.
    return ModuleDto.BannerDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        card = card,
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ModuleDto.BannerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("card")
    cardAdapter.toJson(writer, value_.card)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
