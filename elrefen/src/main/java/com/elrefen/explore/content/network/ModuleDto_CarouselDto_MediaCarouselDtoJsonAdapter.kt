/*
 * Reads and writes a MediaCarouselDto as a JSON object through Moshi, using one adapter per field
 * taken from Moshi when this adapter is built. fromJson matches each key against options, passes
 * its value to the matching adapter and skips unknown keys. name, cards and links must be present
 * and non-null, while title may be null or absent. No field here has a default, so the constructor
 * is always called directly. toJson writes all four fields in options order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModuleDto_CarouselDto_MediaCarouselDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleDto.CarouselDto.MediaCarouselDto>() {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "cards", "links")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val cardsAdapter: JsonAdapter<List<CardDto.CarouselCardDto.MediaCardDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CardDto.CarouselCardDto.MediaCardDto::class.java), emptySet(), "cards")

  private val linksAdapter: JsonAdapter<List<LinkDto>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, LinkDto::class.java), emptySet(), "links")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ModuleDto.CarouselDto.MediaCarouselDto").append(')') }

  override fun fromJson(reader: JsonReader): ModuleDto.CarouselDto.MediaCarouselDto {
    var name: String? = null
    var title: String? = null
    var cards: List<CardDto.CarouselCardDto.MediaCardDto>? = null
    var links: List<LinkDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value throws unexpectedNull; a key that is absent is
        // caught after the loop by missingProperty.
        0 -> name = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> cards = cardsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cards", "cards", reader)
        3 -> links = linksAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleDto.CarouselDto.MediaCarouselDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title,
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  /**
   * Null values are rejected; call nullSafe() on this adapter to write them.
   */
  override fun toJson(writer: JsonWriter, value: ModuleDto.CarouselDto.MediaCarouselDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("cards")
    cardsAdapter.toJson(writer, value.cards)
    writer.name("links")
    linksAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
