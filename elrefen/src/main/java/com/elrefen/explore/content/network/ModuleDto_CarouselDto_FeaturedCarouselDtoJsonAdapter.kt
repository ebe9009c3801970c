/*
 * Reads and writes a FeaturedCarouselDto as a JSON object through Moshi. The constructor asks
 * Moshi once for one adapter per field. fromJson matches each key against options, hands the value
 * to that field's adapter and skips keys it does not know. Only isTopFeaturedCarousel may be left
 * out of the JSON. A bit in mask0 records whether it was read, which decides between the plain
 * constructor and a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes the five fields in options order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModuleDto_CarouselDto_FeaturedCarouselDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleDto.CarouselDto.FeaturedCarouselDto>() {
  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "cards", "links",
      "isTopFeaturedCarousel")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val cardsAdapter: JsonAdapter<List<CardDto.CarouselCardDto.FeaturedCardDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CardDto.CarouselCardDto.FeaturedCardDto::class.java), emptySet(), "cards")

  private val linksAdapter: JsonAdapter<List<LinkDto>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, LinkDto::class.java), emptySet(), "links")

  private val isTopFeaturedCarouselAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isTopFeaturedCarousel")

  @Volatile
  private var constructorRef: Constructor<ModuleDto.CarouselDto.FeaturedCarouselDto>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ModuleDto.CarouselDto.FeaturedCarouselDto").append(')') }

  override fun fromJson(reader: JsonReader): ModuleDto.CarouselDto.FeaturedCarouselDto {
    var name: String? = null
    var title: String? = null
    var cards: List<CardDto.CarouselCardDto.FeaturedCardDto>? = null
    var links: List<LinkDto>? = null
    var isTopFeaturedCarousel: Boolean? = false
    // Starts with every bit set; bit 4 stands for isTopFeaturedCarousel, the fifth constructor
    // parameter, and is cleared only when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while a key
        // that never appears fails after the loop with missingProperty.
        0 -> name = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> cards = cardsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cards", "cards", reader)
        3 -> links = linksAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("links", "links", reader)
        4 -> {
          isTopFeaturedCarousel = isTopFeaturedCarouselAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTopFeaturedCarousel", "isTopFeaturedCarousel", reader)
          // 0xffffffef is -1 with bit 4 (0x10) cleared.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with isTopFeaturedCarousel present the mask is 0xffffffef and the plain constructor
    // runs; without it the mask stays -1 and the else branch runs.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ModuleDto.CarouselDto.FeaturedCarouselDto(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          title = title,
          cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
          links = links ?: throw Util.missingProperty("links", "links", reader),
          isTopFeaturedCarousel = isTopFeaturedCarousel!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ModuleDto.CarouselDto.FeaturedCarouselDto> =
          this.constructorRef ?:
          ModuleDto.CarouselDto.FeaturedCarouselDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit in the mask makes the defaults constructor use that parameter's declared
      // default, so the initial false is ignored when the key was absent; the final null fills the
      // marker parameter.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          title,
          cards ?: throw Util.missingProperty("cards", "cards", reader),
          links ?: throw Util.missingProperty("links", "links", reader),
          isTopFeaturedCarousel,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() allows
   * null.
   */
  override fun toJson(writer: JsonWriter, value: ModuleDto.CarouselDto.FeaturedCarouselDto?) {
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
    writer.name("isTopFeaturedCarousel")
    isTopFeaturedCarouselAdapter.toJson(writer, value.isTopFeaturedCarousel)
    writer.endObject()
  }
}
