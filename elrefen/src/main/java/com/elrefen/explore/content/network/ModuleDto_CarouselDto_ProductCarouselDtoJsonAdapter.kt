/*
 * Maps a ProductCarouselDto to and from a JSON object with Moshi, following the same steps as the
 * other carousel adapters but with product cards. Each key's position in options selects the field
 * adapter that parses it. Unlisted keys are skipped, and title alone may be null or missing. After
 * endObject the required fields are checked and the constructor is called directly. toJson writes
 * name, title, cards and links in that order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModuleDto_CarouselDto_ProductCarouselDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleDto.CarouselDto.ProductCarouselDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "cards", "links")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Building a parameterized List type keeps the element type, so Moshi returns an adapter that
   * parses each element as ProductCardDto.
   */
  private val cardsAdapter: JsonAdapter<List<CardDto.CarouselCardDto.ProductCardDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CardDto.CarouselCardDto.ProductCardDto::class.java), emptySet(), "cards")

  private val linksAdapter: JsonAdapter<List<LinkDto>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, LinkDto::class.java), emptySet(), "links")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ModuleDto.CarouselDto.ProductCarouselDto").append(')')
      }

  override fun fromJson(reader: JsonReader): ModuleDto.CarouselDto.ProductCarouselDto {
    var name: String? = null
    var title: String? = null
    var cards: List<CardDto.CarouselCardDto.ProductCardDto>? = null
    var links: List<LinkDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        // title keeps whatever the adapter returns, including null, so it raises no error.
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
    // Required fields are checked only after the whole object has been consumed, so a missing one
    // is reported with the reader already past the object.
    reader.endObject()
    return ModuleDto.CarouselDto.ProductCarouselDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title,
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  /**
   * Like the other carousel adapters, this throws on null instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ModuleDto.CarouselDto.ProductCarouselDto?) {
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
